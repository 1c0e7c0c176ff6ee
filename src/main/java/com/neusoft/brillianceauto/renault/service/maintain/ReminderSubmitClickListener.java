/*
 * Confirm button handler for the maintenance-complete dialog; it passes control to the activity's
 * onCompleteConfirmed and does no work of its own.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ReminderSubmitClickListener implements DialogClickListener {

    final MaintenanceRemindersActivty activity;

    ReminderSubmitClickListener(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.onCompleteConfirmed();
    }
}
