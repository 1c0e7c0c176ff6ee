/*
 * Makes ariUp7Button clickable again for PrevItem4ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class PrevItem4ReenableTask extends TimerTask {
	private final PrevItem4ClickListener owner;

	PrevItem4ReenableTask(PrevItem4ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after PrevItem4ClickListener disabled ariUp7Button.
		this.owner.activity.ariUp7Button.setClickable(true);
	}
}
