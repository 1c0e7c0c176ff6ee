/*
 * Moves wheel1Index back with wrap-around, asks wheel1View to step up, and disables ariUp1Button
 * until ReenableUpTask1 runs 500 ms later.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class UpClickListener1 implements View.OnClickListener{
	final FindCarActivity activity;
	UpClickListener1(FindCarActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// At index 0 it wraps to the last item, which is 29 for thirty items.
		if(activity.wheel1Index==0){
			activity.wheel1Index=activity.wheel1Items.size()-1;
		}else{
			activity.wheel1Index=activity.wheel1Index-1;
		}
		activity.wheel1View.Selectupitem();
		activity.ariUp1Button.setClickable(false);
		v.postDelayed(new ReenableUpTask1(this), 500);
	}
}
