/*
 * Countdown that drives the verification-code button on the LoginActivity reached through its
 * SmsCodeCallback owner: each tick disables the button and shows the remaining seconds, and
 * finishing re-enables it with the login_get label.
 */
package com.neusoft.brillianceauto.renault.login;

import android.os.CountDownTimer;

import com.neusoft.brillianceauto.renault.R;

/**
 * 验证码定时器
 */
class SmsCountDownTimer extends CountDownTimer {
	
	SmsCodeCallback owner;

	SmsCountDownTimer(SmsCodeCallback owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.activity.validateCodeButtonView.setEnabled(true);
		owner.activity.validateCodeButtonView.setText(owner.activity.getString(R.string.login_get));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.activity.validateCodeButtonView.setEnabled(false);
		// Integer division truncates, so 119500 ms left shows as 119.
		owner.activity.validateCodeButtonView.setText(String.valueOf(millisUntilFinished / 1000));
	}
}
