/*
 * Finishes the held BlackListActivity when the view it is attached to is clicked, serving as the
 * blacklist screen's back button.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 
 * 黑名单返回键监听器
 * 
 */
class BlackListBackListener implements ViewClickListener {
	private final BlackListActivity activity;
	
	BlackListBackListener(BlackListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.finish();
	}
}
