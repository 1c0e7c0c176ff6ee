/*
 * Callback from the month picker for the monthly report. changeYearMoon stores the browsed year
 * and month in the activity but updates only the year label. selectDate splits "year,month" and
 * passes both parts unchanged to loadReport as MOON_TYPE, then posts MOON_TYPE so the popup gets
 * dismissed.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.os.Message;

import com.neusoft.brillianceauto.renault.widget.datepicker.MoonView.MoonViewCallBack;

class MoonViewListener implements MoonViewCallBack {
	final DrivingBehavior2Activty activity;

	MoonViewListener(DrivingBehavior2Activty activity) {
		this.activity = activity;
	}

	@Override
	public void changeYearMoon(String year, String month) {
		activity.yearText.setText(year);
		activity.moonYear = year;
		activity.moonMonth = month;

	}

	@Override
	public void selectDate(String date) {
		String[] ss = date.split(",");
		activity.loadReport(DrivingBehavior2Activty.MOON_TYPE, ss[0], ss[1]);
		Message msg = new Message();
		msg.what = DrivingBehavior2Activty.MOON_TYPE;
		activity.handler.sendMessage(msg);
	}

}
