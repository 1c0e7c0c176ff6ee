/*
 * Runnable that hides the splash image, shows the advertisement container and starts the
 * activity's countdown with RunTimer. Because it changes view visibility, it has to run on the UI
 * thread.
 */
package com.neusoft.brillianceauto.renault;

import android.view.View;

/**************************************************************************
 * 说明:隐藏开屏图片并展示广告
 *************************************************************************/
class SplashShowMainRunnable implements Runnable {
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashShowMainRunnable(SplashActivity activity) {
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
	public void run() {
		// 隐藏开屏图片
		activity. splashImage.setVisibility(View.GONE);
		// 显示广告容器
		activity.webViewLayout.setVisibility(View.VISIBLE);
		// 启动计时器
		activity.RunTimer();
	}
}
