/*
 * Cancel button handler for the reminder settings dialog: it only cancels settingDialog, while the
 * confirm button goes through onSettingConfirmed.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ReminderSettingCancelClickListener implements DialogClickListener {

    final MaintenanceRemindersActivty activity;

    ReminderSettingCancelClickListener(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.settingDialog.cancel();
    }
}
