/*
 * Handles the cycle down arrow: advances cyclePosition, wrapping from the last index (29) back to
 * 0, and calls the wheel's Selectdownitem.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import android.view.View;

import java.util.TimerTask;

class WhistleCycleDownListener implements View.OnClickListener {
	final WhistleActivity activity;

	WhistleCycleDownListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cyclePosition == activity.cycleItems.size() - 1) {
			activity.cyclePosition = 0;
		} else {
			activity.cyclePosition += 1;
		}
		activity.cycleWheel.Selectdownitem();
		// The arrow stays unclickable until WhistleCycleDownResetTask runs 500 ms later.
		activity.cycleDownButton.setClickable(false);
		TimerTask task = new WhistleCycleDownResetTask(this);
		v.postDelayed(task, 500);// delay 0.5S

	}

}
