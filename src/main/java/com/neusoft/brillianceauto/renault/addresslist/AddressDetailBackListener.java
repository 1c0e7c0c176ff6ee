/*
 * Header back-button handler for the address detail update screen: a click closes that activity by
 * calling finish on it.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 返回
 */
class AddressDetailBackListener implements ViewClickListener {

	final AddressDetailUpdateActivity activity;

	AddressDetailBackListener(AddressDetailUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		this.activity.finish();
	}

}
