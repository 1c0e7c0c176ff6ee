/*
 * Moves the flash-count wheel forward one item per click and keeps cycleCountDownButton
 * unclickable for 500 ms, until CycleCountNextReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import android.view.View;

class CycleCountNextClickListener implements android.view.View.OnClickListener {
	final FlashLightActivity activity;

	CycleCountNextClickListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// There are 30 counts, so index 29 wraps to 0 and any other index goes up by one.
		if (activity.cycleCountPos == (activity.cycleCounts.size()-1)){
			activity.cycleCountPos = 0;
		}else{
			activity.cycleCountPos++;
		}
		activity.cycleCountWheel.Selectdownitem();  
		activity.cycleCountDownButton.setClickable(false);
		view.postDelayed(new CycleCountNextReenableTask(this), 500);
	}
}
