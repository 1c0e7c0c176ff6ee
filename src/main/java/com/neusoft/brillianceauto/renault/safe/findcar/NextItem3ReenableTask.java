/*
 * Makes airDown3Button clickable again for NextItem3ClickListener. View.postDelayed accepts this
 * task because TimerTask implements Runnable, and runs it on the view's thread.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class NextItem3ReenableTask extends TimerTask {
	private final NextItem3ClickListener owner;

	NextItem3ReenableTask(NextItem3ClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Called 500 ms after NextItem3ClickListener disabled airDown3Button.
		this.owner.activity.airDown3Button.setClickable(true);
	}
}
