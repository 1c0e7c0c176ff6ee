/*
 * Jumps the friend list to the first user whose letter starts with the touched sidebar letter,
 * using the adapter's section lookup.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.neusoft.brillianceauto.renault.core.view.sidebar.OnTouchingLetterChangedListener;

class SideBarLetterListener implements OnTouchingLetterChangedListener {
	final CreatChatRoomActivity activity;

	SideBarLetterListener(CreatChatRoomActivity activity)
	{
		this.activity = activity;
	}

	public void onTouchingLetterChanged(String letter) {
		int position = this.activity.adapter.getPositionForSection(letter.charAt(0));
		// -1 means no user has that letter, so the list stays where it is.
		if (position != -1) {
			this.activity.listView.setSelection(position);
		}
	}
}
