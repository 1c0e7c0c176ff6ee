/*
 * Primary retry handler: after dismissing the dialog it calls sendLocationMessage with the
 * activity's currentPoint as it stands when the button is pressed.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

class DismissRetryPrimaryListener implements DialogInterface.OnClickListener {

    final MaintenanceAppointmentActivity activity;

    DismissRetryPrimaryListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendLocationMessage(activity.currentPoint);
    }
}
