/*
 * Makes airDown4Button clickable again for NextItem4ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class NextItem4ReenableTask extends TimerTask {
	private final NextItem4ClickListener owner;

	NextItem4ReenableTask(NextItem4ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after NextItem4ClickListener disabled airDown4Button.
		this.owner.activity.airDown4Button.setClickable(true);
	}
}
