/*
 * Makes flashTimeUpButton clickable again for FlashTimePrevClickListener. View.postDelayed accepts
 * this task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import java.util.TimerTask;

class FlashTimePrevReenableTask extends TimerTask {
	private final FlashTimePrevClickListener owner;

	FlashTimePrevReenableTask(FlashTimePrevClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after the click disabled flashTimeUpButton.
		this.owner.activity.flashTimeUpButton.setClickable(true);
	}
}
