/*
 * Reports an image send's outcome to one message row by posting each callback to the UI thread. A
 * progress report updates the percent text, success hides the progress views, and an error hides
 * them, shows the fail icon and toasts.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import com.chat.NEUCallBack;
import com.lidroid.xutils.util.LogUtils;

class ImageSendCallback implements NEUCallBack {
	private final MessageViewHolder holder;
	final MessageListAdapter adapter;

	ImageSendCallback(MessageListAdapter adapter, MessageViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		LogUtils.d("msgsend image message successfully");
		adapter.activity.runOnUiThread(new ImageSendDoneUiRunnable(this, holder));
	}

	@Override
	public void onProgress(int progress, String status) {
		adapter.activity.runOnUiThread(new ImageProgressUiRunnable(this, holder, progress));
	}

	@Override
	public void onError(int code, String error) {
		adapter.activity.runOnUiThread(new ImageSendFailRunnable(this, holder));
	}
}
