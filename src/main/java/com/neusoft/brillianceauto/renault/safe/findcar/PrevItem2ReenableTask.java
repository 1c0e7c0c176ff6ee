/*
 * Makes ariUp5Button clickable again for PrevItem2ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class PrevItem2ReenableTask extends TimerTask {
	private final PrevItem2ClickListener owner;

	PrevItem2ReenableTask(PrevItem2ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after PrevItem2ClickListener disabled ariUp5Button.
		this.owner.activity.ariUp5Button.setClickable(true);
	}
}
