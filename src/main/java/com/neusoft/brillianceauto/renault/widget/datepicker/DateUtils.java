/*
 * Static calendar arithmetic on 0-based months and Sunday-first weeks, built on getFirstDayWeek
 * and getMonthDays, which read a cleared Calendar set to the 1st of the month. A month's week
 * count is its number of rows in a month grid. Year-week numbers add up those rows, so a week
 * spanning two months is counted once in each.
 */
package com.neusoft.brillianceauto.renault.widget.datepicker;

import java.util.Calendar;

/**
 * 日历计算工具。月份从0开始; 每周从周日开始。
 * 一个月的"周"是月历上的行, 跨月的周在两个月里各算一次, doDistinctWeekCount 给出去重的修正值。
 */
public class DateUtils {

	/** 某月的天数 */
	public static int getMonthDays(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// Clearing removes the current time of day, so only the year, month and day set next
		// matter.
		cal.clear();
		cal.set(year, month, 1);
		// The actual maximum accounts for leap-year Februaries.
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 某月1号是星期几, 0为周日 */
	public static int getFirstDayWeek(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, 1);
		// DAY_OF_WEEK is 1 for Sunday, so the result runs from 0 (Sunday) to 6.
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** 某月在月历上占几周(行) */
	public static int getWeekOfMoon(int year, int month) {
		// Ceiling division of leading blank cells plus days: a month starting on day 3 with 31
		// days gives (3+31+6)/7 = 5 rows.
		return (getFirstDayWeek(year, month) + getMonthDays(year, month) + 6) / 7;
	}

	/** 某天是当月的第几周, 从1开始 */
	public static int getCurrWeekOfMoon(int year, int month, int day) {
		// With the 1st on day 3, the 5th gives (3+4)/7+1 = 2.
		return (getFirstDayWeek(year, month) + day - 1) / 7 + 1;
	}

	/** 某天是当年的第几周: 之前各月的周数之和加上当月的周序号(跨月的周重复计算) */
	public static int getWeekOfYear(int year, int month, int day) {
		int weeks = 0;
		for (int i = 0; i < month; i++) {
			weeks += getWeekOfMoon(year, i);
		}
		return weeks + getCurrWeekOfMoon(year, month, day);
	}

	/** 去重修正: 该月之前每个从周中开始的月份(除1月)都多算了一周, 返回负的重复周数 */
	public static int doDistinctWeekCount(int year, int month) {
		int count = 0;
		// The loop starts at 1, so the first month never counts; the given month itself is
		// included.
		for (int i = 1; i <= month; i++) {
			if (getFirstDayWeek(year, i) != 0) {
				count--;
			}
		}
		return count;
	}
}
