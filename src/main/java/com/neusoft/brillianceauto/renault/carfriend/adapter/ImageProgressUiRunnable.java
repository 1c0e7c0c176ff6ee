/*
 * Writes an image upload's progress as a percentage into the row's percent text on the UI thread,
 * posted by ImageSendCallback; 7 shows as 7%.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

class ImageProgressUiRunnable implements Runnable {
	private final MessageViewHolder holder;
	private final int progress;
	final ImageSendCallback outer;

	ImageProgressUiRunnable(ImageSendCallback outer, MessageViewHolder holder, int progress) {
		this.outer = outer;
		this.holder = holder;
		this.progress = progress;
	}

	@Override
	public void run() {
		holder.percentText.setText(progress + "%");
	}
}
