/*
 * Finishes the personal center screen when its close view is clicked.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class PersonCloseListener implements ViewClickListener {
	final PersonActivity activity;
	PersonCloseListener(PersonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View view) {
		activity.finish();
	}
}
