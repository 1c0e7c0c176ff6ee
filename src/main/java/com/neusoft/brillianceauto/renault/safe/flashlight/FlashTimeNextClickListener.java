/*
 * Moves the flash-duration wheel forward one item per click and keeps flashTimeDownButton
 * unclickable for 500 ms, until FlashTimeNextReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import android.view.View;

class FlashTimeNextClickListener implements android.view.View.OnClickListener {
	final FlashLightActivity activity;

	FlashTimeNextClickListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// There are four durations, so index 3 wraps to 0 and any other index goes up by one.
		if (activity.flashTimePos == (activity.flashTimes.size()-1)){
			activity.flashTimePos = 0;
		}else{
			activity.flashTimePos++;
		}
		activity.flashTimeWheel.Selectdownitem();  
		activity.flashTimeDownButton.setClickable(false);
		view.postDelayed(new FlashTimeNextReenableTask(this), 500);
		
	}
}
