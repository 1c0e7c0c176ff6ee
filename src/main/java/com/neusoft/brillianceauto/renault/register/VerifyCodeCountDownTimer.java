/*
 * Counts down the wait before another SMS code can be requested. It shows the whole seconds left
 * on the code button and re-enables the button when time runs out.
 */
package com.neusoft.brillianceauto.renault.register;

import android.os.CountDownTimer;

import com.neusoft.brillianceauto.renault.R;

class VerifyCodeCountDownTimer extends CountDownTimer {

	final VerifyCodeRequestCallBack callback;

	VerifyCodeCountDownTimer(VerifyCodeRequestCallBack callback,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		callback.activity.validateCodeBtn.setEnabled(true);
		callback.activity.validateCodeBtn.setText(callback.activity
				.getString(R.string.login_get));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		callback.activity.validateCodeBtn.setEnabled(false);
		// Integer division drops the fraction, so 119500 ms left shows "119".
		callback.activity.validateCodeBtn.setText(String
				.valueOf(millisUntilFinished / 1000));
	}
}
