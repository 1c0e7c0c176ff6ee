/*
 * Makes cycleCountUpButton clickable again for CycleCountPrevClickListener. View.postDelayed
 * accepts this task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import java.util.TimerTask;

class CycleCountPrevReenableTask extends TimerTask {
	private final CycleCountPrevClickListener owner;

	CycleCountPrevReenableTask(CycleCountPrevClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after the click disabled cycleCountUpButton.
		this.owner.activity.cycleCountUpButton.setClickable(true);
	}
}
