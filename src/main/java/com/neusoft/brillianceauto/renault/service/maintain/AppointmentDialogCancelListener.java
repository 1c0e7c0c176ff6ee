/*
 * Generic dialog button handler holding the appointment activity; any button press, whatever its
 * index, only cancels the dialog that reported the click.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

class AppointmentDialogCancelListener implements DialogInterface.OnClickListener {

    final MaintenanceAppointmentActivity activity;

    AppointmentDialogCancelListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
