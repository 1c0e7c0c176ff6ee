/*
 * Dialog click handler for AboutActivity's update dialog: a confirm click first closes
 * updateDialog and then releases the activity's wake lock.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class AboutConfirmClickListener implements DialogClickListener {
    final AboutActivity activity;

    AboutConfirmClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public void OnClick(View v) {
        this.activity.updateDialog.dismiss();
        this.activity.releaseWakeLock();
    }
}
