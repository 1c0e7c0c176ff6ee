/*
 * Finishes the message screen when its close view is clicked.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class MessageCloseListener implements ViewClickListener {
	final MessageActivity activity;
	MessageCloseListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.finish();
	}

}
