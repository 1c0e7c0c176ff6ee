/*
 * When the cancelable progress dialog of a reminder load is dismissed, this removes the activity's
 * current httpHandler from the shared HttpUtilsManager and ignores any exception the removal
 * throws.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.DialogInterface;

import com.lidroid.xutils.http.HttpUtilsManager;

class ReminderDismissListener implements DialogInterface.OnDismissListener {

    final ReminderLoadCallback callback;

    ReminderDismissListener(ReminderLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Null means no request handle is stored, so there is nothing to remove.
        if( callback.activity.httpHandler != null ) {
            try {
                HttpUtilsManager.getInstance().remove(callback.activity.httpHandler);
            }
            catch( Exception e ) {
                
            }
        }
    }
}
