/*
 * Dialog click listener for the loginFailure status; it calls gotoLogin on the splash activity,
 * then cancels the dialog afterwards.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class LoginSystemErrorListener implements DialogInterface.OnClickListener {
	final LoginCallBack loginCallBack;

	LoginSystemErrorListener(LoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		loginCallBack.activity.gotoLogin();
		dialog.cancel();// 取消对话框
	}
}
