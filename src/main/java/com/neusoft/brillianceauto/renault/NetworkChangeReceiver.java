/*
 * Broadcast receiver that shows SplashActivity's llContainer notice when connectivity changes to
 * anything other than Wi-Fi, including no connection, and hides it on Wi-Fi. Broadcasts other than
 * CONNECTIVITY_ACTION are ignored. Nothing happens while llContainer is still null, so events that
 * arrive before the view is set are skipped.
 */
package com.neusoft.brillianceauto.renault;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.common.NetworkUtils;

/**************************************************************************
 * 说明: 网络状态发生变化时接收消息
 *************************************************************************/
class NetworkChangeReceiver extends BroadcastReceiver {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	
	 /********************************************
	 * 构造函数
	 *******************************************/
	 NetworkChangeReceiver(SplashActivity activity) {
		this.activity = activity;
	}
	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onReceive(Context arg0, Intent intent) {
		// 如果网络状态发生变化
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && activity.llContainer != null) {
			// 如果不是wifi下
			if (NetworkUtils.getInstance().isWifiType(activity) == false) {
				// 显示提示
				activity.llContainer.setVisibility(View.VISIBLE);
			}
			// 在wifi下
			else {
				// 隐藏提示
				activity.llContainer.setVisibility(View.GONE);
			}
		}
	}
}
