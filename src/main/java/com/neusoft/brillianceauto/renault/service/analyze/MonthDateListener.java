/*
 * Callback from the calendar picker for the day report. changeYearMoon copies the browsed year and
 * month into the activity's labels and fields. selectDate turns the chosen day into a year string
 * plus an "MM-dd" string, requests the DAY_TYPE report, then posts DAY_TYPE to the activity's
 * handler.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.os.Message;

import com.neusoft.brillianceauto.renault.widget.datepicker.MonthDateView.MonthDateCallBack;

class MonthDateListener implements MonthDateCallBack {
	final DrivingBehavior2Activty activity;

	MonthDateListener(DrivingBehavior2Activty activity) {
		this.activity = activity;
	}

	@Override
	public void changeYearMoon(String year, String month) {
		activity.moonText.setText(month);
		activity.yearText.setText(year);
		activity.dayYear = year;
		activity.dayMonth = month;

	}

	@Override
	public void selectDate(String date) {
		// date is split as year,month,day; months and days from 1 to 9 get a leading zero, e.g.
		// "Y,3,7" gives "03-07" while "Y,11,25" gives "11-25".
		String[] ss = date.split(",");
		String d = "";
		int month = Integer.parseInt(ss[1]);
		if (month > 0 && month <= 9) {
			d = d + "0" + month + "-";
		} else {
			d = d + month + "-";
		}
		int day = Integer.parseInt(ss[2]);
		if (day > 0 && day <= 9) {
			d = d + "0" + day;
		} else {
			d = d + day;
		}
		activity.loadReport(DrivingBehavior2Activty.DAY_TYPE, new StringBuilder(String.valueOf(ss[0])).toString(), d);
		// The message runs on the handler's looper after this callback returns; DismissHandler
		// maps DAY_TYPE to closing the day popup.
		Message msg = new Message();
		msg.what = DrivingBehavior2Activty.DAY_TYPE;
		activity.handler.sendMessage(msg);
	}
}
