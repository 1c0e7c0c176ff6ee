/*
 * Click handler that ignores the clicked view and forwards every click to the owning
 * RtMapActivity's back method.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class BackButtonListener implements ViewClickListener {

	final RtMapActivity activity;

	BackButtonListener(RtMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * BACK 事件
	 * 
	 * @param v
	 */
	public void OnClick(View v) {
		activity.back();
	}
}
