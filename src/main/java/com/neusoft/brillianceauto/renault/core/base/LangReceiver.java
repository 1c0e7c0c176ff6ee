/*
 * Receiver bound to one BaseActivity. On an intent with the language-change action it calls that
 * activity's onBaseReady, and it ignores intents with any other action.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收语言切换广播，通知Activity重新加载界面
 */
class LangReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	LangReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.neusoft.brillianceauto.renault.personalcenter.LangBroadcastReceiver".equals(intent.getAction())) {
			activity.onBaseReady();
		}
	}
}
