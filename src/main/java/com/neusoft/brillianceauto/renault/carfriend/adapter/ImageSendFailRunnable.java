/*
 * Runs on the UI thread after an image send fails. It removes the row's progress views, shows the
 * fail icon and toasts a message built from the send-fail and connection-failure strings.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;
import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;

/**
 * 在主线程中显示发送图片失败信息
 */
class ImageSendFailRunnable implements Runnable {
	private final MessageViewHolder holder;
	final ImageSendCallback outer;

	ImageSendFailRunnable(ImageSendCallback outer, MessageViewHolder holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.progressBar.setVisibility(View.GONE);
		holder.percentText.setVisibility(View.GONE);
		holder.failIcon.setVisibility(View.VISIBLE);
		// The toast text is the two string resources joined with no separator.
		Toast.makeText(
				outer.adapter.activity,
				outer.adapter.activity.getString(R.string.send_fail)
						+ outer.adapter.activity.getString(R.string.connect_failuer_toast),
				Toast.LENGTH_SHORT).show();
	}
}
