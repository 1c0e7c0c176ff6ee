/*
 * Handles the cycle up arrow: steps cyclePosition back by one, wrapping from 0 to 29 for the 30
 * items, and calls the wheel's Selectupitem. It then disables the arrow for 500 ms, until
 * WhistleCycleUpResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import android.view.View;

import java.util.TimerTask;

class WhistleCycleUpListener implements View.OnClickListener {
	final WhistleActivity activity;

	WhistleCycleUpListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.cyclePosition == 0) {
			activity.cyclePosition = activity.cycleItems.size() - 1;
		} else {
			activity.cyclePosition -= 1;
		}
		activity.cycleWheel.Selectupitem();
		activity.cycleUpButton.setClickable(false);
		TimerTask task = new WhistleCycleUpResetTask(this);
		v.postDelayed(task, 500);// delay 0.5S

	}

}
