/*
 * Finishes the held CarManageActivity when the view it is attached to is clicked, serving as the
 * vehicle management screen's back button.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 
 * 车辆管理返回键监听器
 * 
 */
class CarManageBackListener implements ViewClickListener {
	private final CarManageActivity activity;
	
	CarManageBackListener(CarManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.finish();
	}
}
