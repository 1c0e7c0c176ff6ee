/*
 * Broadcast receiver that toggles AboutActivity's checkNetLayout on each connectivity-change
 * broadcast: the layout is hidden when NetworkUtils reports WiFi and shown for any other
 * connection.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.common.NetworkUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
	// 网络变化时：非WiFi连接显示提示布局，WiFi连接隐藏
	final AboutActivity activity;

	NetworkChangeReceiver( final AboutActivity inActivity ){
		activity = inActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if( action.equals(ConnectivityManager.CONNECTIVITY_ACTION) ){
			// When checkNetLayout is null, the broadcast is ignored instead of throwing.
			if( activity.checkNetLayout != null ){
				// The network type is read with the activity as the context, not with the
				// receiver's context argument.
				if( NetworkUtils.getInstance().isWifiType(activity) ){
					activity.checkNetLayout.setVisibility(View.GONE);
				}else{
					activity.checkNetLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}// End NetworkChangeReceiver
