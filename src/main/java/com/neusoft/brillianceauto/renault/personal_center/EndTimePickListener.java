/*
 * Applies an end time chosen in the time picker to AccreditActivity's pendingEndTime and
 * endTimeView. If a begin time is also shown, both texts are parsed, and an end that is not
 * strictly later is rolled back to selectedEndTime with an alert.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.widget.TimePickerDialog.OnTimePickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 点击 "结束时间" 监听器
 */
class EndTimePickListener implements OnTimePickListener {
	
	private final AccreditActivity activity;
	
	EndTimePickListener(AccreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int year, int month, int day, String hour, String minute) {
		// Month and day are not zero-padded, so year 2020, month 11, day 2, hour "18" and minute
		// "00" give "2020-11-2 18:00".
		activity.pendingEndTime = year + "-" + month + "-" + day + " " + hour + ":"
				+ minute;
		activity.endTimeView.setText(activity.pendingEndTime);
		// The new end is already in the view, so this compares it against the begin currently
		// shown.
		if (!TextUtils.isEmpty(activity.beginTimeView.getText().toString()) && !TextUtils.isEmpty(activity.endTimeView.getText().toString())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				// Both instants are computed before any rollback, so the three checks below
				// compare the same values and exactly one of them applies.
				long beginday = sdf.parse(activity.beginTimeView.getText().toString())
						.getTime();
				long endday = sdf.parse(activity.endTimeView.getText().toString()).getTime();
				if (beginday == endday) {
					activity.pendingEndTime = activity.selectedEndTime;
					activity.endTimeView.setText(activity.pendingEndTime);
					activity.showAlertDialogOk(activity.getString(R.string.begin_equalto_end),
								activity.getString(R.string.btn_ok));
				}
				if (beginday > endday) {
					activity.pendingEndTime = activity.selectedEndTime;
					activity.endTimeView.setText(activity.pendingEndTime);
					activity.showAlertDialogOk(activity.getString(R.string.begin_biggerthan_end),
							activity.getString(R.string.btn_ok));
				}
				if (beginday < endday) {
					activity.pendingEndTime = year + "-" + month + "-" + day + " "
							+ hour + ":" + minute;
					activity.endTimeView.setText(activity.pendingEndTime);
				}
			} catch (ParseException e) {
			}
		} else {
			activity.pendingEndTime = year + "-" + month + "-" + day + " " + hour + ":"
					+ minute;
			activity.endTimeView.setText(activity.pendingEndTime);
		}
	}
}
