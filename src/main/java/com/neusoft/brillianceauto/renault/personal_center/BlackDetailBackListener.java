/*
 * Finishes the held BlackDetailActivity when the view it is attached to is clicked, serving as the
 * blacklist detail screen's back button.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 
 * 详尽黑名单返回键监听器
 * 
 */
class BlackDetailBackListener implements ViewClickListener {
	private final BlackDetailActivity activity;
	
	BlackDetailBackListener(BlackDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.finish();
	}
}
