package com.chat.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.chat.NEUChatConfig;

/**
 * 消息时间的显示
 */
public class DateUtils {
	/** 两条消息相隔不到这么久就不再显示时间 */
	private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

	/** 今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "M月d日 HH:mm"，更早 "yyyy年M月d日 HH:mm"（英文界面 "Yesterday HH:mm"、"M-d HH:mm"、"yyyy-M-d HH:mm"） */
	public static String getTimestampString(Date date) {
		boolean zh = !"en-us".equals(NEUChatConfig.getInstance().getGJH());
		Calendar msg = Calendar.getInstance();
		msg.setTime(date);
		Calendar now = Calendar.getInstance();
		String pattern;
		if (msg.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			pattern = zh ? "yyyy年M月d日 HH:mm" : "yyyy-M-d HH:mm";
		} else if (msg.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else if (msg.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
			pattern = zh ? "昨天 HH:mm" : "'Yesterday' HH:mm";
		} else {
			pattern = zh ? "M月d日 HH:mm" : "M-d HH:mm";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static boolean isCloseEnough(long time1, long time2) {
		return Math.abs(time1 - time2) < INTERVAL_IN_MILLISECONDS;
	}
}
