/*
 * Moves wheel6View back one item per click and keeps ariUp6Button unclickable for 500 ms, until
 * PrevItem3ReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class PrevItem3ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	PrevItem3ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the start: with 5 items, index 0 becomes 4, and any other index drops by one.
		if (activity.wheel6Index == 0){
			activity.wheel6Index = activity.wheel6Items.size()-1;
		}else{
			activity.wheel6Index--;
		}
		activity.wheel6View.Selectupitem();  
		activity.ariUp6Button.setClickable(false);
		view.postDelayed(new PrevItem3ReenableTask(this), 500);
		
	}
}
