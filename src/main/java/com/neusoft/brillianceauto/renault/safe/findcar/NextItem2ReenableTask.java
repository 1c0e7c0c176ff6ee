/*
 * Makes airDown2Button clickable again for NextItem2ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class NextItem2ReenableTask extends TimerTask {
	private final NextItem2ClickListener owner;

	NextItem2ReenableTask(NextItem2ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after NextItem2ClickListener disabled airDown2Button.
		this.owner.activity.airDown2Button.setClickable(true);
	}
}
