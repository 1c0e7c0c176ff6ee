/*
 * Button listener for the network-error alert shown when the verification request fails in
 * transport. Pressing it returns the user to login via owner.activity.gotoLogin() and cancels the
 * dialog.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class SmsNetworkErrorOkListener implements DialogInterface.OnClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	SmsNetworkErrorOkListener(SmsVerifyCallback smsVerifyCallback) {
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
