/*
 * Back-button handler for PrivacyActivity; pressing it finishes the activity passed to the
 * constructor.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class PrivacyBackListener implements ViewClickListener {

	final PrivacyActivity activity;

	PrivacyBackListener(final PrivacyActivity act) {
		activity = act;
	}

	@Override
	public void OnClick(View v) {
		activity.finish();
	}

}
