/*
 * Handles the down arrow: advances windowState, wrapping from 5 to 0 over the six labels, and
 * calls the wheel's Selectdownitem. It then leaves the arrow unclickable for 500 ms, until
 * WindowDownResetTask runs.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import android.view.View;

import java.util.TimerTask;

class WindowDownListener implements View.OnClickListener {
	final WindowActivity activity;

	WindowDownListener(WindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.windowState == activity.stateItems.size() - 1) {
			activity.windowState = 0;
		} else {
			activity.windowState += 1;
		}
		activity.stateWheel.Selectdownitem();
		activity.downButton.setClickable(false);
		TimerTask task = new WindowDownResetTask(this);
		v.postDelayed(task, 500);// delay 0.5S

	}

}
