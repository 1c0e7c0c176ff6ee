/*
 * Long-pressing a text message opens the chat context menu with the item's list position and the
 * TXT type ordinal. It uses request code 3, the same as the image long-press listener.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage.Type;
import com.neusoft.brillianceauto.renault.carfriend.ChatContextMenu;

class TextLongClickListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;
	private final int position;
	TextLongClickListener(MessageListAdapter adapter,int position) {
        this.adapter=adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		Intent intent = new Intent(adapter.activity, ChatContextMenu.class).putExtra("position", position)
				.putExtra("type", Type.TXT.ordinal());
		adapter.activity.startActivityForResult(intent, 3);
		// Consumes the long press so no click follows.
		return true;
	}

}
