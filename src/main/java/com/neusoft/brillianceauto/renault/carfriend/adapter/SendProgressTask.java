/*
 * Timer job that, on each tick, posts a SendStatusUpdater to the UI thread; that updater refreshes
 * the holder's progress views and cancels this same timer once the message's send finishes.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import com.chat.NEUMessage;

import java.util.Timer;
import java.util.TimerTask;

class SendProgressTask extends TimerTask {
	final MessageListAdapter adapter;
	private final NEUMessage message;
	private final MessageViewHolder holder;
	private final Timer timer;

	SendProgressTask(MessageListAdapter adapter, MessageViewHolder holder, NEUMessage message, Timer timer) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		adapter.activity.runOnUiThread(new SendStatusUpdater(this, holder, message, timer));

	}
}
