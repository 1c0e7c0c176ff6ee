/*
 * Posted with View.postDelayed from WindowDownListener, so run executes once on the UI thread
 * after 500 ms.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import java.util.TimerTask;

/**
 * Makes the down button clickable again.
 */
class WindowDownResetTask extends TimerTask {
	final WindowDownListener downListener;

	WindowDownResetTask(WindowDownListener downListener) {
		this.downListener = downListener;
	}

	@Override
	public void run() {
		downListener.activity.downButton.setClickable(true);
	}
}
