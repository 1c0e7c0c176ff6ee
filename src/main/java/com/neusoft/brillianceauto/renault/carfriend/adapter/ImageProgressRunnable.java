/*
 * Shows an image send's progress in the row's percent text on the UI thread, posted by
 * MessageSendProgressCallback; a progress of 45 displays as 45%.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

/**
 * 设定图片显示进度在主线程
 */
class ImageProgressRunnable implements Runnable {
	private final MessageViewHolder holder;
	private final int progress;
	final MessageSendProgressCallback outer;

	ImageProgressRunnable(MessageSendProgressCallback outer,
			MessageViewHolder holder, int progress) {
		this.outer = outer;
		this.holder = holder;
		this.progress = progress;
	}

	@Override
	public void run() {
		holder.percentText.setText(progress + "%");
	}
}
