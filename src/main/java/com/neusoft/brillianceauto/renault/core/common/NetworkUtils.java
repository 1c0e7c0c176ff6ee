/*
 * Reports whether a network is connected, and whether the active one is Wi-Fi, through the system
 * ConnectivityManager. isConnected uses the context stored by init, so init must come first.
 * Without it the answer is false.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类（单例）
 */
public class NetworkUtils {

	/**
	 * Stored by init and read only by isConnected.
	 */
	Context activity;

	public static NetworkUtils getInstance() {
		return DialogListenerHolder.instance;
	}

	public NetworkUtils init(Context context) {
		this.activity = context;
		return this;
	}

	/** 当前是否有可用网络 */
	public boolean isConnected() {
		NetworkInfo info = activeNetwork(activity);
		return info != null && info.isConnected();
	}

	/** 当前网络是否为wifi */
	public boolean isWifiType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * A null context or a missing ConnectivityManager reports no network instead of throwing.
	 */
	private static NetworkInfo activeNetwork(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
