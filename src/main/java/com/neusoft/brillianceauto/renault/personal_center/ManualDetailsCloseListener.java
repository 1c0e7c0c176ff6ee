/*
 * Closes the manual details screen when its close view is clicked.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ManualDetailsCloseListener implements ViewClickListener {
	final ManualDetailsActivity activity;
	ManualDetailsCloseListener(ManualDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.finish();
	}
}
