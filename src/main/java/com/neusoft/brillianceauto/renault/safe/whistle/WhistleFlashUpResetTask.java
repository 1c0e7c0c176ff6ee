/*
 * Scheduled by WhistleFlashUpListener through View.postDelayed; run executes once on the UI thread
 * and reaches the button through that listener's activity.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import java.util.TimerTask;

/**
 * Makes the flash up button clickable again.
 */
class WhistleFlashUpResetTask extends TimerTask {
	final WhistleFlashUpListener flashUpListener;

	WhistleFlashUpResetTask(WhistleFlashUpListener flashUpListener) {
		this.flashUpListener = flashUpListener;
	}

	@Override
	public void run() {
		flashUpListener.activity.flashUpButton.setClickable(true);
	}
}
