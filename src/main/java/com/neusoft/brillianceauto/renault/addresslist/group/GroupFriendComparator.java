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
		// An entry whose second letter is "#" always ranks first ahead of it; otherwise plain
		// string order on the letters. Null letters throw.
		if (second.getLetter().equals("#") || second.equals("#")) {
			return 1;
		} else {
			return first.getLetter().compareTo(second.getLetter());
		}
	}
}
