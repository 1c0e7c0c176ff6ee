/*
 * Shows the soft keyboard for the remark field when the watched view gains focus and hides it when
 * focus is lost; it always targets remarkEdit, whichever view fires.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.view.View;

/**
 * 备注输入框焦点
 */
class AddressDetailFocusListener implements View.OnFocusChangeListener {

	final AddressDetailUpdateActivity activity;

	AddressDetailFocusListener(AddressDetailUpdateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			this.activity.showSoftInput(this.activity.remarkEdit);
		} else {
			this.activity.hideSoftInput(this.activity.remarkEdit);
		}
	}

}
