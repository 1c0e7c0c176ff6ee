/*
 * Shows the soft keyboard for the search field when it gains focus and hides it on focus loss; the
 * target is always friendRemark, not the view passed in.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.view.View;

/**
 * 焦点
 */
class FriendSearchFocusListener implements View.OnFocusChangeListener {

	final FriendSearchActivity activity;

	FriendSearchFocusListener(FriendSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			this.activity.showSoftInput(this.activity.friendRemark);
		} else {
			this.activity.hideSoftInput(this.activity.friendRemark);
		}
	}

}
