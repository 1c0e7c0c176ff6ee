/*
 * Moves the flash-count wheel back one item per click and keeps cycleCountUpButton unclickable for
 * 500 ms, until CycleCountPrevReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import android.view.View;

class CycleCountPrevClickListener implements android.view.View.OnClickListener {
	final FlashLightActivity activity;

	CycleCountPrevClickListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Index 0 wraps to 29, the last of the 30 counts, and any other index drops by one.
		if (activity.cycleCountPos == 0){
			activity.cycleCountPos = activity.cycleCounts.size()-1;
		}else{
			activity.cycleCountPos--;
		}
		activity.cycleCountWheel.Selectupitem();  
		activity.cycleCountUpButton.setClickable(false);
		view.postDelayed(new CycleCountPrevReenableTask(this), 500);
	}
}
