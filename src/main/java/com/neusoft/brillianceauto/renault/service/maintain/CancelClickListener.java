/*
 * Dialog button handler that only calls cancel() on the activity's appointment dialog, so nothing
 * is submitted.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class CancelClickListener implements DialogClickListener {

	final MaintenanceAppointmentActivity activity;

	CancelClickListener(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		activity.appointmentDialog.cancel();
	}

}
