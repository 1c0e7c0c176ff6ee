/*
 * Opens ChatAlertDialog for a tapped message with its list position as an extra. A request code
 * chosen from the message type comes back with the activity result, so the result tells which kind
 * of message was tapped.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage;
import com.chat.NEUMessage.Type;
import com.neusoft.brillianceauto.renault.applib.utils.ChatAlertDialog;

class MessageClickListener implements View.OnClickListener {
	private final NEUMessage message;
	private final int position;
	final MessageListAdapter adapter;

	MessageClickListener(MessageListAdapter adapter, int position, NEUMessage message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ChatAlertDialog.class);
		intent.putExtra("position", position);
		// Request codes by type: TXT 5, VOICE 6, IMAGE 7, LOCATION 8, FILE 10 and VIDEO 14. Any
		// other type starts nothing.
		if (message.getType() == Type.TXT) {
			adapter.activity.startActivityForResult(intent, 5);
		} else if (message.getType() == Type.VOICE) {
			adapter.activity.startActivityForResult(intent, 6);
		} else if (message.getType() == Type.IMAGE) {
			adapter.activity.startActivityForResult(intent, 7);
		} else if (message.getType() == Type.LOCATION) {
			adapter.activity.startActivityForResult(intent, 8);
		} else if (message.getType() == Type.FILE) {
			adapter.activity.startActivityForResult(intent, 10);
		} else if (message.getType() == Type.VIDEO) {
			adapter.activity.startActivityForResult(intent, 14);
		}
	}
}
