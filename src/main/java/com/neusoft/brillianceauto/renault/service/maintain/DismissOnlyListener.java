/*
 * Dialog button handler for the appointment activity that only dismisses the dialog, with no retry
 * or other follow-up action.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {

    final MaintenanceAppointmentActivity activity;

    DismissOnlyListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
