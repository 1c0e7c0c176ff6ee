/*
 * Dialog click listener on the splash screen that calls gotoLogin, then cancels the dialog.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class SplashExitListener implements DialogInterface.OnClickListener {

	final SplashActivity activity;

	SplashExitListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.gotoLogin();
		dialog.cancel();// 取消对话框
	}
}
