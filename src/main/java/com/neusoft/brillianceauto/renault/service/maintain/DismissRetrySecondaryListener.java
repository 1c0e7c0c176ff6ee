/*
 * Secondary retry handler: it dismisses the dialog, then calls sendLocationMessage with the
 * activity's targetPoint instead of currentPoint, read when the button is pressed.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

class DismissRetrySecondaryListener implements DialogInterface.OnClickListener {

    final MaintenanceAppointmentActivity activity;

    DismissRetrySecondaryListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendLocationMessage(activity.targetPoint);
    }
}
