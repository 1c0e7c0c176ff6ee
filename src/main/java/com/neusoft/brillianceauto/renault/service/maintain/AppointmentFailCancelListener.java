/*
 * Button handler for the alert shown when an appointment reply is not a success; pressing it only
 * cancels that alert dialog.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

class AppointmentFailCancelListener implements DialogInterface.OnClickListener {

    final AppointmentCallback callback;

    AppointmentFailCancelListener( AppointmentCallback callback ) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
