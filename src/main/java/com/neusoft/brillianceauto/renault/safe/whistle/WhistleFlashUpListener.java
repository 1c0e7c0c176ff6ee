/*
 * Handles the flash up arrow: moves flashPosition back by one, wrapping 0 to 3 for the four
 * labels, and calls the wheel's Selectupitem. It then makes the arrow unclickable for 500 ms,
 * until WhistleFlashUpResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import android.view.View;

import java.util.TimerTask;

class WhistleFlashUpListener implements View.OnClickListener {
	final WhistleActivity activity;

	WhistleFlashUpListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.flashPosition == 0) {
			activity.flashPosition = activity.flashItems.size() - 1;
		} else {
			activity.flashPosition -= 1;
		}
		activity.flashWheel.Selectupitem();
		activity.flashUpButton.setClickable(false);
		TimerTask task = new WhistleFlashUpResetTask(this);
		v.postDelayed(task, 500);// delay 0.5S

	}

}
