/*
 * Opens the address detail screen when a chat message's sender is tapped. It passes the sender's
 * numeric id, the adapter's username and nick, and the avatar URL given at construction as intent
 * extras.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.addresslist.AddressDetailActivity;

class AddressClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
    private final NEUMessage message;
    private final String avatarUrl;
    AddressClickListener(MessageListAdapter adapter,NEUMessage message,String avatarUrl) {
        this.adapter=adapter;
		this.message = message;
		this.avatarUrl = avatarUrl;
    }

	@Override
	public void onClick(View v) {
		// The sender id must be a decimal integer string; any other value makes Integer.parseInt
		// throw, and the tap starts nothing.
		adapter.context.startActivity(new Intent(adapter.context, AddressDetailActivity.class)
				.putExtra("id", Integer.parseInt(message.getFrom()))
				.putExtra("name", adapter.username)
				.putExtra("nick", adapter.usernick)
				.putExtra("headImg", avatarUrl));
	}

}
