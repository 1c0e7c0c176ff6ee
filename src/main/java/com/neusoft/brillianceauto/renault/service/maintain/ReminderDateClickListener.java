/*
 * Confirm handler for the reminder date picker that writes the picked date into whichever field
 * the activity's targetType names.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ReminderDateClickListener implements DialogClickListener {

    final MaintenanceRemindersActivty activity;

    ReminderDateClickListener(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {

        activity.datePickerDialog.cancel();
        // Read after the dialog is cancelled; getNow gives the picker's current value as a string.
        String now = activity.dataPicker.getNow();

        // NextRemindTime has no case here, so for that type the date is read but written nowhere.
        switch (activity.targetType) {

            case CurrentMaintenanceDate:

                activity.completeCurrentMaintenanceDate.setText(now);
                break;
            case MaintenanceDate:

                activity.settingMaintenanceDate.setText(now);
                break;
        }
    }
}
