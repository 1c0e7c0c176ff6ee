package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Stand-in for xUtils 2's LogUtils: static log calls to android.util.Log, tagged
 * "customTagPrefix:CallingClass".
 */
public class LogUtils {

	public static String customTagPrefix = "";

	private LogUtils() {
	}

	private static String tag() {
		// The tag holds only the caller's simple class name, while xUtils also adds the calling
		// method and line number.
		String cls = new Throwable().getStackTrace()[2].getClassName();
		cls = cls.substring(cls.lastIndexOf('.') + 1);
		return customTagPrefix == null || customTagPrefix.length() == 0 ? cls : customTagPrefix + ":" + cls;
	}

	public static void d(String content) {
		Log.d(tag(), content);
	}

	public static void e(String content) {
		Log.e(tag(), content);
	}

	public static void e(String content, Throwable tr) {
		Log.e(tag(), content, tr);
	}

	public static void i(String content) {
		Log.i(tag(), content);
	}

	public static void v(String content) {
		Log.v(tag(), content);
	}

	public static void w(String content) {
		Log.w(tag(), content);
	}

	public static void w(String content, Throwable tr) {
		Log.w(tag(), content, tr);
	}
}
