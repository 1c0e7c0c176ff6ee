/*
 * Cancel button handler for the appointment date picker: it closes the activity's dataPickerDialog
 * and leaves the appointment date field unchanged.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class AppointmentCancelClickListener implements DialogClickListener {

    final MaintenanceAppointmentActivity activity;

    AppointmentCancelClickListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.dataPickerDialog.cancel();
    }
}
