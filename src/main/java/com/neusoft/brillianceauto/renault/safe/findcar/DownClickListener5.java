/*
 * Advances wheel6Index with wrap-around, asks wheel6View to step down, and disables airDown6Button
 * until ReenableDownTask5 runs 500 ms later.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class DownClickListener5 implements View.OnClickListener{
	final FindCarActivity activity;
	DownClickListener5(FindCarActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// With the four duration items, index 3 wraps back to 0.
		if(activity.wheel6Index==activity.wheel6Items.size()-1){
			activity.wheel6Index=0;
		}else{
			activity.wheel6Index=activity.wheel6Index+1;
		}
		activity.wheel6View.Selectdownitem();
		activity.airDown6Button.setClickable(false);
		v.postDelayed(new ReenableDownTask5(this), 500);
	}
}
