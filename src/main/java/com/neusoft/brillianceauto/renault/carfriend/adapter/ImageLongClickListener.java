/*
 * Long-pressing an image message opens the chat context menu for the stored list position, tagged
 * with the IMAGE type ordinal. The result returns to the adapter's activity under request code 3.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage.Type;
import com.neusoft.brillianceauto.renault.carfriend.ChatContextMenu;

class ImageLongClickListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;
	private final int position;
	ImageLongClickListener(MessageListAdapter adapter,int position) {
        this.adapter=adapter;       
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.activity.startActivityForResult((new Intent(adapter.activity, ChatContextMenu.class)).putExtra("position", position)
				.putExtra("type", Type.IMAGE.ordinal()), 3);
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true;
	}

}
