package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickCallback;

/**
 * Routes the title-bar back click to the activity's own back handling.
 */
class BackClickListener implements ViewClickCallback {
	final CreatChatRoomActivity activity;

	BackClickListener(CreatChatRoomActivity activity)
	{
		this.activity = activity;
	}

	public void OnClick(View v) {
		this.activity.back(v);
	}
}
