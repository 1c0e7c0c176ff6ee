/*
 * Posted from ConversationConnectionListener.onConnected to hide the fragment's connection error
 * bar on the UI thread.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

class HideLoadingRunnable implements Runnable {
	final ConversationConnectionListener connectionListener;

	HideLoadingRunnable(ConversationConnectionListener connectionListener)
	{
		this.connectionListener = connectionListener;
	}

	public void run() {
		this.connectionListener.conversationFragment.errorItemLayout.setVisibility(View.GONE);
	}
}
