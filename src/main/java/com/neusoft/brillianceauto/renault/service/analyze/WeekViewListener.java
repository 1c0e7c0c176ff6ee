/*
 * Callback from the week picker for the weekly report. changeYearMoon copies the browsed year and
 * month into the activity's labels and fields. selectDate turns a year, month and third value into
 * a week number for the year, requests the WEEK_TYPE report, then posts WEEK_TYPE to the
 * activity's handler.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.os.Message;

import com.neusoft.brillianceauto.renault.widget.datepicker.DateUtils;
import com.neusoft.brillianceauto.renault.widget.datepicker.WeekView.WeekViewCallBack;

class WeekViewListener implements WeekViewCallBack {
	final DrivingBehavior2Activty activity;

	WeekViewListener(DrivingBehavior2Activty activity) {
		this.activity = activity;
	}

	@Override
	public void changeYearMoon(String year, String month) {
		activity.moonText.setText(month);
		activity.yearText.setText(year);

		activity.weekYear = year;
		activity.weekMonth = month;

	}

	@Override
	public void selectDate(String date) {
		String[] ss = date.split(",");
		int month = Integer.parseInt(ss[1]);

		int weekc = 0;
		// Adds DateUtils.getWeekOfMoon for each month before the selected one, passing zero-based
		// indexes 0 up to month-2; for month 1 the loop does not run, so the result is just ss[2]
		// plus the doDistinctWeekCount term for index 0.
		for (int i = 1; i < month; i++) {
			weekc = weekc + DateUtils.getWeekOfMoon(Integer.parseInt(ss[0]), i - 1);

		}

		weekc = weekc + Integer.parseInt(ss[2]) + DateUtils.doDistinctWeekCount(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]) - 1);
		activity.loadReport(DrivingBehavior2Activty.WEEK_TYPE, ss[0], new StringBuilder(String.valueOf(weekc)).toString());
		Message msg = new Message();
		msg.what = DrivingBehavior2Activty.WEEK_TYPE;
		activity.handler.sendMessage(msg);
	}

}
