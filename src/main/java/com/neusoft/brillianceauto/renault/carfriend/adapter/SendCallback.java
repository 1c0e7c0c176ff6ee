/*
 * Receives chat-library send results for one message and posts a runnable for its row holder to
 * the UI thread, a different one for error and for success, so view changes happen there.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import com.chat.NEUCallBack;

class SendCallback implements NEUCallBack {
	final MessageListAdapter adapter;
	private final MessageViewHolder holder;

	SendCallback(MessageListAdapter adapter, MessageViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onError(int error, String msg) {
		adapter.activity.runOnUiThread(new HideProgressRunnable(this, holder));
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new HideSendProgressRunnable(this, holder));

	}
}
