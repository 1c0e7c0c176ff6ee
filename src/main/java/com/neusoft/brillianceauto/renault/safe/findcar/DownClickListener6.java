/*
 * Advances wheel7Index with wrap-around, asks wheel7View to step down, and disables airDown7Button
 * until ReenableDownTask6 runs 500 ms later.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class DownClickListener6 implements View.OnClickListener{
	final FindCarActivity activity;
	DownClickListener6(FindCarActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// With thirty items, index 29 wraps back to 0.
		if(activity.wheel7Index==activity.wheel7Items.size()-1){
			activity.wheel7Index=0;
		}else{
			activity.wheel7Index=activity.wheel7Index+1;
		}
		activity.wheel7View.Selectdownitem();
		activity.airDown7Button.setClickable(false);
		v.postDelayed(new ReenableDownTask6(this), 500);
	}
}
