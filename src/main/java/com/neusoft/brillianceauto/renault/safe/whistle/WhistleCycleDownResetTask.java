/*
 * Posted through View.postDelayed, which accepts it as a Runnable, so run executes once on the UI
 * thread after the delay.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import java.util.TimerTask;

/**
 * Makes the cycle down button clickable again.
 */
class WhistleCycleDownResetTask extends TimerTask {
	final WhistleCycleDownListener cycleDownListener;

	WhistleCycleDownResetTask(WhistleCycleDownListener cycleDownListener) {
		this.cycleDownListener = cycleDownListener;
	}

	@Override
	public void run() {
		cycleDownListener.activity.cycleDownButton.setClickable(true);
	}
}
