/*
 * Handler that turns what = 1 messages into countdown label updates on SplashActivity and ends the
 * countdown by starting auto-login.
 */
package com.neusoft.brillianceauto.renault;

import android.os.Handler;
import android.os.Message;

class SplashMessageHandler extends Handler {
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashMessageHandler(SplashActivity splashActivity) {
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
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 更新秒数
			// SplashTickTask decrements countdownSeconds before posting, so the label shows
			// countdownSeconds + 1: at 2 it reads 3, and at 0 it reads 1. When the value drops to
			// -1 the label reads 0, the timer is cancelled and tryAutoLogin runs.
			if (activity. countdownSeconds >= 0) {
				// 显示文字
				activity.countdownText.setText(String.format(activity.getResources().getString(
						R.string.splash_go), (activity.countdownSeconds + 1) + ""));
			} else {
				// 显示文字
				activity.countdownText.setText(String.format(activity.getResources().getString(
						R.string.splash_go), (activity.countdownSeconds + 1) + ""));
				// 停止计时器
			    activity. loginTimer.cancel();
				// 准备登录
				activity.tryAutoLogin();
			}
			break;
		}
	}
}
