/*
 * Posted by WhistleFlashDownListener through View.postDelayed, so run executes once on the UI
 * thread 500 ms after the click.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import java.util.TimerTask;

/**
 * Makes the flash down button clickable again.
 */
class WhistleFlashDownResetTask extends TimerTask {
	final WhistleFlashDownListener flashDownListener;

	WhistleFlashDownResetTask(WhistleFlashDownListener flashDownListener) {
		this.flashDownListener = flashDownListener;
	}

	@Override
	public void run() {
		flashDownListener.activity.flashDownButton.setClickable(true);
	}
}
