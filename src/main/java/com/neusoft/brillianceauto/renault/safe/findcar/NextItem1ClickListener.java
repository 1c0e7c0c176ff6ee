/*
 * Moves the first find-car wheel forward one item per click and keeps airDown1Button unclickable
 * for 500 ms, until NextItem1ReenableTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class NextItem1ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	NextItem1ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the end: with 5 items, index 4 goes back to 0, and any other index goes up by
		// one.
		if (activity.wheel1Index == (activity.wheel1Items.size()-1)){
			activity.wheel1Index = 0;
		}else{
			activity.wheel1Index++;
		}
		activity.wheel1View.Selectdownitem();  
		activity.airDown1Button.setClickable(false);
		view.postDelayed(new NextItem1ReenableTask(this), 500);
	}
}
