/*
 * Dismiss listener for the month picker popup; onDismiss is empty, so closing the popup triggers
 * no further work.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.widget.PopupWindow;

class MonthPopupDismissListener implements PopupWindow.OnDismissListener {
	final DrivingBehavior2Activty activity;

	MonthPopupDismissListener(DrivingBehavior2Activty activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {

	}
}
