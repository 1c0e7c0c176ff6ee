/*
 * Moves wheel4View back one item per click and keeps ariUp4Button unclickable for 500 ms, until
 * PrevItem1ReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class PrevItem1ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	PrevItem1ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the start: with 5 items, index 0 becomes 4, and any other index drops by one.
		if (activity.wheel4Index == 0){
			activity.wheel4Index = activity.wheel4Items.size()-1;
		}else{
			activity.wheel4Index--;
		}
		activity.wheel4View.Selectupitem();  
		activity.ariUp4Button.setClickable(false);
		view.postDelayed(new PrevItem1ReenableTask(this), 500);
		
	}
}
