/*
 * Reacts to a friend row's checkbox in the member picker, keeping FriendSelectAdapter.checked and
 * the activity's selected-member list in step.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class FriendCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FriendSelectAdapter adapter;
	private final String userId;
	private final CheckBox checkBox;
	private final int position;

	FriendCheckedListener(FriendSelectAdapter adapter, String userId, CheckBox checkBox, int position)
	{
		this.adapter = adapter;
		this.userId = userId;
		this.checkBox = checkBox;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton view, boolean flag) {
		// Existing group members cannot be unchecked: the box is forced back on, and the change is
		// treated as a check.
		if (adapter.activity.memberIds.contains(userId)) {
			checkBox.setChecked(true);
			flag = true;
		}
		adapter.checked[position] = flag;
		boolean ischecked = false;
		// 如果不是多选的创建群组
		if (adapter.activity.selectionFlag) {
			// In single-selection mode, checking one row clears every other entry and redraws the
			// list; getView then restores each box from checked before it re-attaches the
			// listeners.
			if (flag) {
				for (int i = 0; i < adapter.checked.length; i++) {
					if (i != position)
						adapter.checked[i] = false;
				}
				adapter.activity.adapter.notifyDataSetChanged();
			}
		}
		ischecked = flag;
		if (ischecked) {
			adapter.activity.addSelectedMember(
					adapter.activity.adapter.getAvatar(position),
					adapter.users.get(position));
		} else {
			// Unchecking removes the user object at this position from the activity's selection.
			adapter.activity.removeSelectedMember(adapter.users.get(position));
		}
	}
}
