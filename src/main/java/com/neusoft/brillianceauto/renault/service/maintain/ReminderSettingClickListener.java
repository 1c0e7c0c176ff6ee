/*
 * Confirm button handler for the reminder settings dialog; all handling of the entered settings is
 * passed to the activity's onSettingConfirmed.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ReminderSettingClickListener implements DialogClickListener {

    final MaintenanceRemindersActivty activity;

    ReminderSettingClickListener(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.onSettingConfirmed();
    }
}
