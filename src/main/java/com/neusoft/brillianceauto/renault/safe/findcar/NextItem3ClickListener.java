/*
 * Moves the third find-car wheel forward one item per click and keeps airDown3Button unclickable
 * for 500 ms, until NextItem3ReenableTask makes it clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class NextItem3ClickListener implements android.view.View.OnClickListener {
	final FindCarActivity activity;

	NextItem3ClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Wraps at the end: with 5 items, index 4 goes back to 0, and any other index goes up by
		// one.
		if (activity.wheel3Index == (activity.wheel3Items.size()-1)){
			activity.wheel3Index = 0;
		}else{
			activity.wheel3Index++;
		}
		activity.wheel3View.Selectdownitem();  
		activity.airDown3Button.setClickable(false);
		view.postDelayed(new NextItem3ReenableTask(this), 500);
		
	}
}
