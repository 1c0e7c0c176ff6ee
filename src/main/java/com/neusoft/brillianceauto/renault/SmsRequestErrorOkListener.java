/*
 * Button listener for the generic request-error alert shown when a failed verification reply
 * carries no message. Pressing it calls owner.activity.gotoLogin() and then cancels the dialog.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class SmsRequestErrorOkListener implements DialogInterface.OnClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	SmsRequestErrorOkListener(SmsVerifyCallback smsVerifyCallback) {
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
