/*
 * Moves wheel2Index back with wrap-around, asks wheel2View to step up, and disables ariUp2Button
 * until ReenableUpTask2 runs 500 ms later.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class UpClickListener2 implements View.OnClickListener{
	final FindCarActivity activity;
	UpClickListener2(FindCarActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// At index 0 it wraps to the last item, which is 3 for the four durations.
		if(activity.wheel2Index==0){
			activity.wheel2Index=activity.wheel2Items.size()-1;
		}else{
			activity.wheel2Index=activity.wheel2Index-1;
		}
		activity.wheel2View.Selectupitem();
		activity.ariUp2Button.setClickable(false);
		v.postDelayed(new ReenableUpTask2(this), 500);
	}
}
