/*
 * Advances wheel5Index with wrap-around, asks wheel5View to step down, and disables airDown5Button
 * until ReenableDownTask4 runs 500 ms later.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class DownClickListener4 implements View.OnClickListener{
	final FindCarActivity activity;
	DownClickListener4(FindCarActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// With thirty items, index 29 wraps back to 0.
		if(activity.wheel5Index==activity.wheel5Items.size()-1){
			activity.wheel5Index=0;
		}else{
			activity.wheel5Index=activity.wheel5Index+1;
		}
		activity.wheel5View.Selectdownitem();
		activity.airDown5Button.setClickable(false);
		v.postDelayed(new ReenableDownTask4(this), 500);
	}
}
