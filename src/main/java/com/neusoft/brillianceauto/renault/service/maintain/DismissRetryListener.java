/*
 * Retry button handler: it dismisses the dialog first, then resends the location request for the
 * activity's currentPoint, read when the button is pressed.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

class DismissRetryListener implements DialogInterface.OnClickListener {

    final MaintenanceAppointmentActivity activity;

    DismissRetryListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendLocationMessage(activity.currentPoint);
    }
}
