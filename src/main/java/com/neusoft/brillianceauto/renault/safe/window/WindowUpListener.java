/*
 * Handles the up arrow: moves windowState back by one, wrapping from 0 to 5 for the six labels,
 * and calls the wheel's Selectupitem. It then disables the arrow for 500 ms, until
 * WindowUpResetTask re-enables it.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import android.view.View;

import java.util.TimerTask;

class WindowUpListener implements View.OnClickListener {
	final WindowActivity activity;

	WindowUpListener(WindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.windowState == 0) {
			activity.windowState = activity.stateItems.size() - 1;
		} else {
			activity.windowState -= 1;
		}
		activity.stateWheel.Selectupitem();
		activity.upButton.setClickable(false);
		TimerTask task = new WindowUpResetTask(this);
		v.postDelayed(task, 500);// delay 0.5S

	}

}
