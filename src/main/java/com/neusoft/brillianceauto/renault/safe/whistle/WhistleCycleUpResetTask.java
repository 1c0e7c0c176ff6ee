/*
 * Runs once on the UI thread from the up listener's postDelayed call, and reaches the button
 * through that listener's activity reference.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import java.util.TimerTask;

/**
 * Makes the cycle up button clickable again.
 */
class WhistleCycleUpResetTask extends TimerTask {
	final WhistleCycleUpListener cycleUpListener;

	WhistleCycleUpResetTask(WhistleCycleUpListener cycleUpListener) {
		this.cycleUpListener = cycleUpListener;
	}

	@Override
	public void run() {
		cycleUpListener.activity.cycleUpButton.setClickable(true);
	}
}
