/*
 * Makes ariUp6Button clickable again for PrevItem3ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class PrevItem3ReenableTask extends TimerTask {
	private final PrevItem3ClickListener owner;

	PrevItem3ReenableTask(PrevItem3ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after PrevItem3ClickListener disabled ariUp6Button.
		this.owner.activity.ariUp6Button.setClickable(true);
	}
}
