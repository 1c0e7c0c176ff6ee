/*
 * Makes flashTimeDownButton clickable again for FlashTimeNextClickListener. View.postDelayed
 * accepts this task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import java.util.TimerTask;

class FlashTimeNextReenableTask extends TimerTask {
	private final FlashTimeNextClickListener owner;

	FlashTimeNextReenableTask(FlashTimeNextClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after the click disabled flashTimeDownButton.
		this.owner.activity.flashTimeDownButton.setClickable(true);
	}
}
