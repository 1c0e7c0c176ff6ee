/*
 * Cancel button handler for the maintenance-complete dialog: it closes completeDialog and sends no
 * request, unlike ReminderSubmitClickListener, which calls onCompleteConfirmed.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ReminderCompleteCancelClickListener implements DialogClickListener {

    final MaintenanceRemindersActivty activity;

    ReminderCompleteCancelClickListener(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.completeDialog.cancel();
    }
}
