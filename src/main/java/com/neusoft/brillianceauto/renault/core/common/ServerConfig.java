package com.neusoft.brillianceauto.renault.core.common;

import android.os.Environment;

public class ServerConfig {
	public static String serverUrlOverride;

	public final static String serverHome = createServerHomeBase();
	public final static String BASE_URL = serverHome;
	public final static String apiBase = serverHome + "/api/";
	public final static String iconBase = apiBase + "downloadIconFile/";
	public final static String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static String createServerHomeBase() {
		// The setting "serverHome" of sysConfig.properties (loaded by CustomApplication) names the
		// server; every URL below is fixed once, when the class loads.
		return AppConfig.getInstance().getString("serverHome", "".equals("") ? "https://203.0.113.10" : "https://203.0.113.10:");
	}
}
