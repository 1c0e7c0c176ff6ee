/*
 * Confirm button handler for the appointment date picker: it closes dataPickerDialog, then copies
 * the picker's current value from getNow into the appointmentDate text field.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class AppointmentDateClickListener implements DialogClickListener {

    final MaintenanceAppointmentActivity activity;

    AppointmentDateClickListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.dataPickerDialog.cancel();
        activity.appointmentDate.setText(activity.dataPicker.getNow());
    }
}
