/*
 * Makes cycleCountDownButton clickable again for CycleCountNextClickListener. View.postDelayed
 * accepts this task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import java.util.TimerTask;

class CycleCountNextReenableTask extends TimerTask {
	private final CycleCountNextClickListener owner;

	CycleCountNextReenableTask(CycleCountNextClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after the click disabled cycleCountDownButton.
		this.owner.activity.cycleCountDownButton.setClickable(true);
	}
}
