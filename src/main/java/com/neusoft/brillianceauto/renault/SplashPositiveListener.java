/*
 * Positive-button handler for a SplashActivity dialog. Pressing it calls activity.gotoLogin() and
 * then cancels the dialog, so both the positive and the negative choice lead to the login screen.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class SplashPositiveListener implements DialogInterface.OnClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashPositiveListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}
	/********************************************
	 * 内部成员
	 *******************************************/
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
