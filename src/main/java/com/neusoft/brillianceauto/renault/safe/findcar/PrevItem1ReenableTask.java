/*
 * Makes ariUp4Button clickable again for PrevItem1ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class PrevItem1ReenableTask extends TimerTask {
	private final PrevItem1ClickListener owner;

	PrevItem1ReenableTask(PrevItem1ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after PrevItem1ClickListener disabled ariUp4Button.
		this.owner.activity.ariUp4Button.setClickable(true);
	}
}
