/*
 * Long-press handler for a voice message row: it starts ChatContextMenu for a result with request
 * code 3, passing the row position and the VOICE type ordinal as extras.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.carfriend.ChatContextMenu;

class VoiceLongClickListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;
	private final int position;

	VoiceLongClickListener(MessageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult(
				(new Intent(adapter.activity, ChatContextMenu.class))
						.putExtra("position", position).putExtra(
								"type", NEUMessage.Type.VOICE.ordinal()), 3);

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
