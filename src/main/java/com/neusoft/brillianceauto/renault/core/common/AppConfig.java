/*
 * Holds key-value settings read from an assets properties file and hands out typed values with
 * fallbacks. init must run first; until then every getter sees an empty set and returns its
 * default. The one shared instance comes from AppConfigHolder.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;

import java.io.InputStream;
import java.util.Properties;

public final class AppConfig {

	private Context context = null;

	/** 默认配置文件 */
	private Properties properties = new Properties();

	AppConfig() {
	}

	public static AppConfig getInstance() {
		return AppConfigHolder.instance;
	}

	/**
	 * 按键值获取布尔值
	 */
	public boolean getBoolean(String key) {
		boolean value = false;
		String data = properties.getProperty(key);
		// Matches "true" in any case, or "1". "false", "0", an absent key and any other text all
		// give false.
		if ("true".equalsIgnoreCase(data) || "1".equals(data)) {
			value = true;
		} else if ("false".equalsIgnoreCase(data) || "0".equals(data)) {
			value = false;
		}
		return value;
	}

	/***
	 * 按键值获取布尔值，键不存在时返回默认值
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		// The default applies only to an absent key; a present but unrecognised value such as
		// "yes" returns false, not the default.
		if (!properties.containsKey(key)) {
			return defaultValue;
		}
		String data = properties.getProperty(key);
		if ("true".equalsIgnoreCase(data) || "1".equals(data)) {
			defaultValue = true;
		} else if ("false".equalsIgnoreCase(data) || "0".equals(data)) {
			defaultValue = false;
		} else {
			defaultValue = false;
		}
		return defaultValue;
	}

	public int getInt(String key) {
		// An absent key parses "0"; a present non-numeric value throws NumberFormatException.
		return Integer.parseInt(properties.getProperty(key, "0"));
	}

	public int getInt(String key, int defaultValue) {
		return Integer.parseInt(properties.getProperty(key, String.valueOf(defaultValue)));
	}

	public String getString(String key) {
		return properties.getProperty(key, "");
	}

	public String getString(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}



	public void init(Context cxt, String fileName) {
		context = cxt;
		InputStream fis = null;
		try {
			// A missing file or read error is logged with the file name and leaves the properties
			// unchanged; a second init adds its keys over the earlier ones.
			fis = context.getAssets().open(fileName);
			properties.load(fis);
		} catch (Exception e) {

			LogUtils.e("[" + fileName + "]" + e.getMessage());
		}
	}
}
