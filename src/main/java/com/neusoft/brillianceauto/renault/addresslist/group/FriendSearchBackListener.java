/*
 * Header back-button handler for the friend search screen: a click closes the activity by calling
 * finish on it.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 返回
 */
class FriendSearchBackListener implements ViewClickListener {

	final FriendSearchActivity activity;

	FriendSearchBackListener(FriendSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		this.activity.finish();
	}

}
