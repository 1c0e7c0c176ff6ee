package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.chat.util.NetUtils;

/**
 * Runs on the UI thread after a disconnect. Unless the error code is one of the two excluded ones,
 * it shows the error bar with a text chosen by whether the device has a network.
 */
class ShowConnectionStatusRunnable implements Runnable {
	final ConversationConnectionListener listener;
	private final int errorCode;
	private final String connectedText;
	private final String disconnectedText;

	ShowConnectionStatusRunnable(ConversationConnectionListener listener, int errorCode, String str1, String str2) {
		this.listener = listener;
		this.errorCode = errorCode;
		connectedText = str1;
		disconnectedText = str2;
	}

	public void run() {
		// these two disconnect codes leave the status bar hidden
		if (this.errorCode != -1023 && this.errorCode != -1014) {
			this.listener.conversationFragment.errorItemLayout.setVisibility(View.VISIBLE);
			// connectedText is shown when a network is present, and disconnectedText when there is
			// none.
			if (NetUtils.hasNetwork(this.listener.conversationFragment.getActivity().getApplicationContext())) {
				this.listener.conversationFragment.errorMsgView.setText(this.connectedText);
			} else {
				this.listener.conversationFragment.errorMsgView.setText(this.disconnectedText);
			}
		}
	}
}
