/*
 * Negative-button handler for a SplashActivity dialog. It calls activity.gotoLogin() and then
 * cancels the dialog, the same as SplashPositiveListener.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class SplashNegativeListener implements DialogInterface.OnClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashNegativeListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}
	final SplashActivity activity;

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转到登录界面
		activity.gotoLogin();
		// 关闭窗口
		dialog.cancel();
	}
}
