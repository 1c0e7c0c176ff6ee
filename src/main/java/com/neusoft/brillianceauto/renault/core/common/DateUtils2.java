/*
 * Converts "yyyy-MM-dd HH:mm:ss" text to epoch milliseconds and formats milliseconds with any
 * pattern. Both use the default locale and time zone and a new formatter per call.
 */
package com.neusoft.brillianceauto.renault.core.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与毫秒时间戳的转换
 */
public class DateUtils2 {

	/** "yyyy-MM-dd HH:mm:ss" 格式的时间转为毫秒数，无法解析时返回 null */
	public static Long dateTime2UTC(String dateTime) {
		if (dateTime == null) {
			return null;
		}
		try {
			// Null input and a ParseException both return null, so callers must check before
			// unboxing.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
		} catch (ParseException e) {
			return null;
		}
	}

	/** 毫秒数按格式转为字符串 */
	public static String utcToStrDate(long utc, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(utc));
	}

	/** 毫秒数按格式转为字符串 */
	public static String utcTODate(long utc, String pattern) {
		return utcToStrDate(utc, pattern);
	}
}
