/*
 * Hides one image row's progress bar and percent text on the UI thread after ImageSendCallback
 * reports success; the list itself is not refreshed.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;

/**
 * 在主线程显示图片发送完成
 */
class ImageSendDoneUiRunnable implements Runnable {
	private final MessageViewHolder holder;
	final ImageSendCallback outer;

	ImageSendDoneUiRunnable(ImageSendCallback outer, MessageViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.progressBar.setVisibility(View.GONE);
		holder.percentText.setVisibility(View.GONE);
	}
}
