/*
 * Dialog button handler used for the alert after an appointment request fails; any button press,
 * whatever its index, only cancels that dialog.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

class AppointmentAlertCancelListener implements DialogInterface.OnClickListener {

    final AppointmentCallback callback;

    AppointmentAlertCancelListener(AppointmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
