/*
 * Tracks a send for one message row. Image progress is posted to the UI thread as percent text,
 * success posts ImageSendDoneRunnable, and an error causes no change.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import com.chat.NEUCallBack;
import com.chat.NEUMessage;
import com.chat.NEUMessage.Type;

class MessageSendProgressCallback implements NEUCallBack {
	private final NEUMessage message;
	private final MessageViewHolder holder;
	final MessageListAdapter adapter;

	MessageSendProgressCallback(MessageListAdapter adapter, NEUMessage message, MessageViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new ImageSendDoneRunnable(this, message, holder));
	}
	
	@Override
	public void onProgress(int progress, String status) {
		// Progress for non-image messages is dropped.
		if (message.getType() == Type.IMAGE) {
			adapter.activity.runOnUiThread(new ImageProgressRunnable(this, holder, progress));
		}
	}
	
	@Override
	public void onError(int code, String error) {
	}
}
