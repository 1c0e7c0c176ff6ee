/*
 * Cancel button handler for the reminder date picker: it closes datePickerDialog and leaves both
 * date fields unchanged, so their earlier text remains.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ReminderDateCancelClickListener implements DialogClickListener {

    final MaintenanceRemindersActivty activity;

    ReminderDateCancelClickListener(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.datePickerDialog.cancel();
    }
}
