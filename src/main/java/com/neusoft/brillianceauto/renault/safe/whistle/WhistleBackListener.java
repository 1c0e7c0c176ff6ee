/*
 * Closes the whistle screen from the header's left button without setting a result; values already
 * committed to preferences stay saved.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class WhistleBackListener implements ViewClickListener {
	final WhistleActivity activity;

	WhistleBackListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		activity.finish();

	}

}
