/*
 * Handles the flash down arrow: advances flashPosition with wrap-around over the four labels (3
 * goes to 0) and calls the wheel's Selectdownitem. It then blocks clicks on the arrow for 500 ms,
 * until WhistleFlashDownResetTask re-enables it.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import android.view.View;

import java.util.TimerTask;

class WhistleFlashDownListener implements View.OnClickListener {
	final WhistleActivity activity;

	WhistleFlashDownListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.flashPosition == activity.flashItems.size() - 1) {
			activity.flashPosition = 0;
		} else {
			activity.flashPosition += 1;
		}
		activity.flashWheel.Selectdownitem();
		activity.flashDownButton.setClickable(false);
		TimerTask task = new WhistleFlashDownResetTask(this);
		v.postDelayed(task, 500);// delay 0.5S

	}

}
