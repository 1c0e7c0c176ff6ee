/*
 * Back-button handler for AboutActivity that closes the screen by finishing the activity it was
 * built with.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class AboutBackListener implements ViewClickListener {

	final AboutActivity activity;

	AboutBackListener(final AboutActivity act) {
		activity = act;
	}

	@Override
	public void OnClick(View v) {
		activity.finish();
	}

}
