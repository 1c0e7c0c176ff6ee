/*
 * Parses text with the given pattern in the default locale, using a new formatter per call.
 * Malformed input throws ParseException.
 */
package com.neusoft.brillianceauto.renault.core.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析
 */
public class DateUtils {

	/** 按格式解析日期字符串 */
	public static Date parse(String date, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
	}
}
