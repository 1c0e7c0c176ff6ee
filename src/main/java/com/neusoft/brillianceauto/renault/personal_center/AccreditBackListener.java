/*
 * Finishes the held AccreditActivity when the view this listener is attached to is clicked, acting
 * as that screen's back button.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 
 * 返回Activity
 * 
 */
class AccreditBackListener implements ViewClickListener {
	private final AccreditActivity activity;
	
	AccreditBackListener(AccreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.finish();
	}
}
