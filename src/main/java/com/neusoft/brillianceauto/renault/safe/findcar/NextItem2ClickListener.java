/*
 * Moves the second find-car wheel forward one item per click and keeps airDown2Button unclickable
 * for 500 ms, until NextItem2ReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class NextItem2ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	NextItem2ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the end: with 5 items, index 4 goes back to 0, and any other index goes up by
		// one.
		if (activity.wheel2Index == (activity.wheel2Items.size()-1)){
			activity.wheel2Index = 0;
		}else{
			activity.wheel2Index++;
		}
		activity.wheel2View.Selectdownitem();  
		activity.airDown2Button.setClickable(false);
		view.postDelayed(new NextItem2ReenableTask(this), 500);
	}
}
