/*
 * Scheduled by WindowUpListener through View.postDelayed; run executes once on the UI thread after
 * 500 ms.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import java.util.TimerTask;

/**
 * Makes the up button clickable again.
 */
class WindowUpResetTask extends TimerTask {
	final WindowUpListener upListener;

	WindowUpResetTask(WindowUpListener upListener) {
		this.upListener = upListener;
	}

	@Override
	public void run() {
		upListener.activity.upButton.setClickable(true);
	}
}
