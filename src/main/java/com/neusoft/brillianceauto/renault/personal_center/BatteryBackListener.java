/*
 * Finishes the held BatteryActivity when the view it is attached to is clicked, acting as that
 * screen's back button.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 
 * 返回键监听
 * 
 */
class BatteryBackListener implements ViewClickListener {
	
	private final BatteryActivity activity;
	
	BatteryBackListener(BatteryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.finish();
	}
	
}
