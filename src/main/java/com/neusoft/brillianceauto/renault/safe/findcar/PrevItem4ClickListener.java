/*
 * Moves wheel7View back one item per click and keeps ariUp7Button unclickable for 500 ms, until
 * PrevItem4ReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class PrevItem4ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	PrevItem4ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the start: with 5 items, index 0 becomes 4, and any other index drops by one.
		if (activity.wheel7Index == 0){
			activity.wheel7Index = activity.wheel7Items.size()-1;
		}else{
			activity.wheel7Index--;
		}
		activity.wheel7View.Selectupitem();  
		activity.ariUp7Button.setClickable(false);
		view.postDelayed(new PrevItem4ReenableTask(this), 500);
		
	}
}
