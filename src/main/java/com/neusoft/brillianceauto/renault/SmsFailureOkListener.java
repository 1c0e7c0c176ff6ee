/*
 * Button listener for the alert that shows the server's own error message after a rejected
 * verification code. Pressing it calls owner.activity.gotoLogin() and then cancels the dialog.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class SmsFailureOkListener implements DialogInterface.OnClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	SmsFailureOkListener(SmsVerifyCallback smsVerifyCallback) {
		this.owner = smsVerifyCallback;
	}
	/********************************************
	 * 内部成员
	 *******************************************/
	final SmsVerifyCallback owner;

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转到登录界面
		owner.activity.gotoLogin();
		// 关闭窗口
		dialog.cancel();
	}

}
