/*
 * Opens the live location map for a tapped location message. It passes the adapter's username plus
 * the message's nick, avatar and chat type as extras.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage;
import com.chat.NEUMessage.ChatType;
import com.chat.exceptions.EaseMobException;
import com.neusoft.brillianceauto.renault.map.RtMapActivity;

class MapClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
    private final NEUMessage message;
    MapClickListener(MessageListAdapter adapter,NEUMessage message) {
        this.adapter=adapter;
		this.message = message;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, RtMapActivity.class);
		intent.putExtra("username", adapter.username);
		// The three extras are added in order inside one try. If reading usernick throws,
		// useravatar and chattype are skipped, yet the activity still starts.
		try {
			intent.putExtra("usernick", message.getStringAttribute("usernick"));
			intent.putExtra("useravatar", message.getStringAttribute("useravatar"));
			// One-to-one chats map to 1; every other chat type maps to 2.
			intent.putExtra("chattype", message.getChatType() == ChatType.Chat ? 1 : 2);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		adapter.activity.startActivity(intent);
	}
}
