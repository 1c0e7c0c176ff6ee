/*
 * Applies a begin time chosen in the time picker to AccreditActivity's pendingBeginTime and
 * beginTimeView. If an end time is also shown, both texts are parsed, and a begin that is not
 * strictly earlier is rolled back to selectedBeginTime with an alert.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.widget.TimePickerDialog.OnTimePickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 点击"开始时间"监听器
 */
class BeginTimePickListener implements OnTimePickListener {
	
	private final AccreditActivity activity;
	
	BeginTimePickListener(AccreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(int year, int month, int day, String hour, String minute) {
		// Month and day are joined without padding, so year 2020, month 3, day 5, hour "09" and
		// minute "30" give "2020-3-5 09:30".
		activity.pendingBeginTime = year + "-" + month + "-" + day + " " + hour
				+ ":" + minute;
		activity.beginTimeView.setText(activity.pendingBeginTime);
		// The new text is already in the view, so this check compares the freshly picked begin
		// against whatever end is shown.
		if (!TextUtils.isEmpty(activity.beginTimeView.getText().toString()) && !TextUtils.isEmpty(activity.endTimeView.getText().toString())) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				// Both instants are read once, before any rollback, so the three checks below see
				// the same values and exactly one of them applies.
				long beginday = sdf.parse(activity.beginTimeView.getText().toString()).getTime();
				long endday = sdf.parse(activity.endTimeView.getText().toString()).getTime();
				if (beginday == endday) {
					activity.pendingBeginTime = activity.selectedBeginTime;
					activity.beginTimeView.setText(activity.pendingBeginTime);
					activity.showAlertDialogOk(activity.getString(R.string.begin_equalto_end),
								activity.getString(R.string.btn_ok));
				}
				if (beginday > endday) {
					activity.pendingBeginTime = activity.selectedBeginTime;
					activity.beginTimeView.setText(activity.pendingBeginTime);
					activity.showAlertDialogOk(activity.getString(R.string.begin_biggerthan_end),
								activity.getString(R.string.btn_ok));
				}
				if (beginday < endday) {
					activity.pendingBeginTime = year + "-" + month + "-" + day + " "
							+ hour + ":" + minute;
					activity.beginTimeView.setText(activity.pendingBeginTime);
				}
			} catch (ParseException e) {
			}
		} else {
			activity.pendingBeginTime = year + "-" + month + "-" + day + " " + hour
					+ ":" + minute;
			activity.beginTimeView.setText(activity.pendingBeginTime);
		}
	}
}
