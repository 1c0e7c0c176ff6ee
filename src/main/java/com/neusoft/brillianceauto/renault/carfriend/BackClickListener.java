/*
 * Routes a back-button click to whichever of two activities built it; each constructor sets
 * exactly one field and leaves the other null.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class BackClickListener implements ViewClickListener {
	final CreatChatRoomActivity activity;
	final ChatActivity chatActivity;

	BackClickListener(CreatChatRoomActivity activity)
	{
		this.activity = activity;
		this.chatActivity = null;
	}

	BackClickListener(ChatActivity activity)
	{
		this.activity = null;
		this.chatActivity = activity;
	}

	public void OnClick(View v) {
		// A null activity means the ChatActivity constructor was used.
		if (this.activity != null) {
			this.activity.back(v);
		} else {
			this.chatActivity.back();
		}
	}
}
