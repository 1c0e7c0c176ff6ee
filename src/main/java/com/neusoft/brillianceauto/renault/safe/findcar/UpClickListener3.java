/*
 * Moves wheel3Index back with wrap-around, asks wheel3View to step up, disables ariUp3Button, and
 * posts ReenableButton1Task to run 500 ms later.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class UpClickListener3 implements View.OnClickListener{
	final FindCarActivity activity;
	UpClickListener3(FindCarActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// At index 0 it wraps to the last item, which is 29 for thirty items.
		if(activity.wheel3Index==0){
			activity.wheel3Index=activity.wheel3Items.size()-1;
		}else{
			activity.wheel3Index=activity.wheel3Index-1;
		}
		activity.wheel3View.Selectupitem();
		activity.ariUp3Button.setClickable(false);
		v.postDelayed(new ReenableButton1Task(this), 500);
	}
}
