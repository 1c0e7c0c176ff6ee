/*
 * Dialog click handler whose only action is asking the login activity to release its wake lock
 * when the dialog is confirmed.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ConfirmListener implements DialogClickListener {
    final LoginActivity activity;

    ConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        this.activity.releaseWakeLock();
    }
}
