/*
 * Confirms the appointment dialog: when a date has been picked, it closes the dialog, shows a
 * progress dialog and submits the appointment; otherwise it shows a toast asking for one.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ConfirmClickListener implements DialogClickListener {

	final MaintenanceAppointmentActivity activity;

	ConfirmClickListener(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		// If the date field still shows the data_picker placeholder text, no date was chosen.
		if (!activity.getString(R.string.data_picker).equals(
				activity.appointmentDate.getText().toString())) {
			activity.appointmentDialog.cancel();
			activity.showProgressDialog(R.string.appointmenting);
			activity.submitAppointment();
		} else {
			activity.showToask(R.string.current_maintenance_appointment_empty);
		}
	}

}
