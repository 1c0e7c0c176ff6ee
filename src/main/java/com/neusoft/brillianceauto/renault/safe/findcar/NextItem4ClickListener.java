/*
 * Moves the fourth find-car wheel forward one item per click and keeps airDown4Button unclickable
 * for 500 ms, until NextItem4ReenableTask makes it clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class NextItem4ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	NextItem4ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the end: with 5 items, index 4 goes back to 0, and any other index goes up by
		// one.
		if (activity.wheel4Index == (activity.wheel4Items.size()-1)){
			activity.wheel4Index = 0;
		}else{
			activity.wheel4Index++;
		}
		activity.wheel4View.Selectdownitem();  
		activity.airDown4Button.setClickable(false);
		view.postDelayed(new NextItem4ReenableTask(this), 500);
		
	}
}
