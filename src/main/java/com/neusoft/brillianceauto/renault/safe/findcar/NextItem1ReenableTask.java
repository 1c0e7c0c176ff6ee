/*
 * Makes airDown1Button clickable again for NextItem1ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class NextItem1ReenableTask extends TimerTask {
	private final NextItem1ClickListener owner;

	NextItem1ReenableTask(NextItem1ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after NextItem1ClickListener disabled airDown1Button.
		this.owner.activity.airDown1Button.setClickable(true);
	}
}
