package com.neusoft.brillianceauto.renault.addresslist.group;

import com.neusoft.brillianceauto.renault.addresslist.module.GroupFriendModule;

import java.util.Comparator;

/**
 *  好友列表对象的自定义比较器
 *  @ClassName GroupFriendComparator 
 *	
 */
class GroupFriendComparator implements Comparator<GroupFriendModule> {

	final private GroupListCallback	callback;

	GroupFriendComparator(final GroupListCallback callback) {
		this.callback = callback;
	}

	@Override
	public int compare(GroupFriendModule first, GroupFriendModule second) {
		// A "#" entry ranks first, two of them are equal; otherwise plain string order on the
		// letters. Null letters throw.
		if (second.getLetter().equals("#") || second.equals("#")) {
			return first.getLetter().equals("#") ? 0 : 1;
		} else {
			return first.getLetter().compareTo(second.getLetter());
		}
	}
}
