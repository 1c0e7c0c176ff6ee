/*
 * Opens ChatContextMenu with request code 3 for a long-pressed message, passing its list position
 * and a type value as extras.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage.Type;
import com.neusoft.brillianceauto.renault.carfriend.ChatContextMenu;

class MessageLongClickListener implements View.OnLongClickListener {
	private final int position;
	final MessageListAdapter adapter;

	MessageLongClickListener(MessageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * 长按信息打开上下文菜单
	 */
	@Override
	public boolean onLongClick(View v) {
		// The type extra is fixed to Type.LOCATION's ordinal and is not read from the message at
		// this position.
		adapter.activity.startActivityForResult(
				new Intent(adapter.activity, ChatContextMenu.class).putExtra("position",
						position).putExtra("type", Type.LOCATION.ordinal()),
				3);
		// 长按已处理，不再打开地图
		return true;
	}
}
