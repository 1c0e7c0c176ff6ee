/*
 * Opens ChatRoomSettingActivity for the current group when clicked, passing groupId as an extra.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ChatSettingsClickListener implements ViewClickListener {
	final ChatActivity activity;

	ChatSettingsClickListener(ChatActivity activity)
	{
		this.activity = activity;
	}

	public void OnClick(View v) {
		// Request code 21 tags the reply that ChatActivity receives in onActivityResult.
		this.activity.startActivityForResult(new Intent(this.activity, ChatRoomSettingActivity.class).putExtra("groupId", this.activity.groupId), 21);
	}
}
