/*
 * Closes FindCarActivity whenever its OnClick callback fires, by calling finish on the activity
 * given to the constructor.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class FinishClickListener implements ViewClickListener {
	private final FindCarActivity activity;

	FinishClickListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View paramView) {
		activity.finish();
	}
}
