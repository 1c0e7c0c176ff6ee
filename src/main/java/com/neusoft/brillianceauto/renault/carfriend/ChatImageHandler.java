/*
 * Sets the chat screen's animation image to the frame whose index arrives as the message's what
 * value, so what must be a valid index into animationFrames.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.os.Handler;
import android.os.Message;

class ChatImageHandler extends Handler {
	final ChatActivity activity;
	ChatImageHandler(ChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.animationImage.setImageDrawable(activity.animationFrames[msg.what]);
	}
}
