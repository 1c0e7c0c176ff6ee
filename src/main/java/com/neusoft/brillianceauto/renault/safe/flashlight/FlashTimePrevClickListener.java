/*
 * Moves the flash-duration wheel back one item per click and keeps flashTimeUpButton unclickable
 * for 500 ms, until FlashTimePrevReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import android.view.View;

class FlashTimePrevClickListener implements android.view.View.OnClickListener {
	final FlashLightActivity activity;

	FlashTimePrevClickListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Index 0 wraps to 3, the "0.5s" entry, and any other index drops by one.
		if (activity.flashTimePos == 0){
			activity.flashTimePos = activity.flashTimes.size()-1;
		}else{
			activity.flashTimePos--;
		}
		activity.flashTimeWheel.Selectupitem();  
		activity.flashTimeUpButton.setClickable(false);
		view.postDelayed(new FlashTimePrevReenableTask(this), 500);
		
	}
}
