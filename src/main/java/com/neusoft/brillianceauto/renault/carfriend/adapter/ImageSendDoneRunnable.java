/*
 * Runs on the UI thread after a send succeeds. For image messages only, it hides the progress bar
 * and percent text, then refreshes the whole list.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;

import com.chat.NEUMessage;
import com.chat.NEUMessage.Type;

/**
 * 在主线程中发送完成调用
 */
class ImageSendDoneRunnable implements Runnable {
	private final NEUMessage message;
	private final MessageViewHolder holder;
	final MessageSendProgressCallback outer;

	ImageSendDoneRunnable(MessageSendProgressCallback outer, NEUMessage message, MessageViewHolder holder) {
		this.outer = outer;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		if (message.getType() == Type.IMAGE) {
			holder.progressBar.setVisibility(View.GONE);
			holder.percentText.setVisibility(View.GONE);
		}
		// Sits outside the type check, so every message type triggers a list refresh.
		outer.adapter.notifyDataSetChanged();
	}
}
