/*
 * Refreshes one message row through the adapter's updateMessageView when a send finishes, whether
 * it succeeded or failed; progress reports are ignored.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import com.chat.NEUCallBack;
import com.chat.NEUMessage;

class MessageSendCallback implements NEUCallBack {
	private final NEUMessage message;
	private final MessageViewHolder holder;
	final MessageListAdapter adapter;

	MessageSendCallback(MessageListAdapter adapter, NEUMessage message,
			MessageViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		// Success and error make the identical call, so the callback itself adds no
		// outcome-specific handling.
		adapter.updateMessageView(message, holder);
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String error) {
		adapter.updateMessageView(message, holder);
	}
}
