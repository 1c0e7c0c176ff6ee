/*
 * Dialog click handler for AboutActivity's update dialog that only dismisses updateDialog, leaving
 * the wake lock untouched, unlike the confirm handler.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class AboutDismissClickListener implements DialogClickListener {
    final AboutActivity activity;

    AboutDismissClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public void OnClick(View v) {
        this.activity.updateDialog.dismiss();
    }
}
