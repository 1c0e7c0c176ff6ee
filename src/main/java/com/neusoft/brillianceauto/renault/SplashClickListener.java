/*
 * Click listener that forwards each tap straight to activity.requestVerifyCode() without checks of
 * its own; the only state it holds is the activity.
 */
package com.neusoft.brillianceauto.renault;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashClickListener(SplashActivity activity) {
		this.activity = activity;
	}
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onClick(View v) {
		activity. requestVerifyCode();
	}
}
