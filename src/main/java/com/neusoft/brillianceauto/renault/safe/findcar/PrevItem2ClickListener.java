/*
 * Moves wheel5View back one item per click and keeps ariUp5Button unclickable for 500 ms, until
 * PrevItem2ReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class PrevItem2ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	PrevItem2ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the start: with 5 items, index 0 becomes 4, and any other index drops by one.
		if (activity.wheel5Index == 0){
			activity.wheel5Index = activity.wheel5Items.size()-1;
		}else{
			activity.wheel5Index--;
		}
		activity.wheel5View.Selectupitem();  
		activity.ariUp5Button.setClickable(false);
		view.postDelayed(new PrevItem2ReenableTask(this), 500);
		
	}
}
