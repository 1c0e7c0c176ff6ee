/*
 * Timer task that decrements activity.countdownSeconds and posts a message to activity.uiHandler.
 * The value what = 1 is the code SplashMessageHandler treats as a countdown update, and it shows
 * the already-decremented value plus one.
 */
package com.neusoft.brillianceauto.renault;

import android.os.Message;

import java.util.TimerTask;

/**************************************************************************
 * 说明:计时器任务
 *************************************************************************/
class SplashTickTask extends TimerTask {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashTickTask(SplashActivity activity) {
		this.activity = activity;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void run() {
		// 更新秒数
		activity. countdownSeconds--;
		// 发出计时器Message
		Message message = activity. uiHandler.obtainMessage();
		// Message代码
		message.what = 1;
		// 发送时间
		activity.uiHandler.sendMessage(message);
	}
}
