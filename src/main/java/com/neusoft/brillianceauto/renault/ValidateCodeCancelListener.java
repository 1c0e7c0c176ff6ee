/*
 * Cancel handler for the verification-code dialog. It sends the user to the login screen, clears
 * the phone and password held on SplashActivity so they are not reused, and dismisses codeDialog.
 */
package com.neusoft.brillianceauto.renault;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ValidateCodeCancelListener implements DialogClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	ValidateCodeCancelListener(SplashActivity splashActivity) {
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
	public void OnClick(View v) {
		// 跳转到登录界面
		activity.gotoLogin();
		// 重置用户名密码
		activity.phone = "";
		activity.password = "";
		// 隐藏窗口
		activity.codeDialog.dismiss();

	}

}
