/*
 * Dismiss listener for the week picker popup; onDismiss is empty, so closing the popup triggers no
 * further work.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.widget.PopupWindow;

class WeekPopupDismissListener implements PopupWindow.OnDismissListener {
	final DrivingBehavior2Activty activity;

	WeekPopupDismissListener(DrivingBehavior2Activty activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {

	}

}
