/*
 * Timer task that, on each run, decrements activity.retryCount and posts a message with what = 1
 * to activity.timeoutHandler. run() executes on the timer's thread, so the decrement happens
 * there, while the handler processes the message on its own looper.
 */
package com.neusoft.brillianceauto.renault;

import android.os.Message;

import java.util.TimerTask;

/**************************************************************************
 * 说明:超时任务
 *************************************************************************/
class SplashCountdownTask extends TimerTask {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashCountdownTask(SplashActivity activity) {
		this.activity = activity;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void run() {
		// 重试次数减一
		activity.retryCount--;
		// 发出计时器Message
		Message message = activity.timeoutHandler.obtainMessage();
		// Message代码
		message.what = 1;
		// 发送时间
		activity.timeoutHandler.sendMessage(message);
	}
}
