/*
 * Handler for the splash screen. For message 1, once the activity's retry count is below zero, it
 * registers receivers while holding a wake lock, then stops the run timer.
 */
package com.neusoft.brillianceauto.renault;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.retryCount < 0) {
				activity.acquireWakeLock();
				activity.registerReceivers();
				activity.releaseWakeLock();
				activity.stopAppRunTimer();
			}
			break;
		default:
			break;
		}
	}
}
