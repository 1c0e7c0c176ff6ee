/*
 * Back-button handler for PersonalCenterActivity that leaves the screen by finishing the activity
 * it was constructed with.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class PersonalCenterBackListener implements ViewClickListener {

	final PersonalCenterActivity activity;

	PersonalCenterBackListener(final PersonalCenterActivity act) {
		activity = act;
	}

	@Override
	public void OnClick(View view) {
		activity.finish();
	}

}
