/*
 * Handles the header's back button by stopping any running verification-code countdown and closing
 * the register screen.
 */
package com.neusoft.brillianceauto.renault.register;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class HeadBackClickListener implements ViewClickListener {

	final RegisterActivity activity;

	HeadBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		if (activity.countDownTimer != null) {
			activity.countDownTimer.cancel();
			// CountDownTimer.cancel does not run onFinish, so it is called here to re-enable the
			// code button and restore its label.
			activity.countDownTimer.onFinish();
		}
		activity.finish();
	}
}
