/*
 * Handler that shows a toast for each message it receives, passing msg.what to showToask as a
 * string resource id.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.os.Handler;
import android.os.Message;

class ToastHandler extends Handler {

    final MaintenanceAppointmentActivity activity;

    ToastHandler( MaintenanceAppointmentActivity activity ) {
        this.activity =activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.showToask(msg.what);
    }
}
