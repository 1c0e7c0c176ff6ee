/*
 * Cancel handler for the code entry dialog: it clears pendingUserName and pendingPassword, then
 * dismisses placedCodeDialog, so a later confirm cannot reuse those credentials.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class DialogCancelListener implements DialogClickListener {
    final LoginActivity activity;

    DialogCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        this.activity.pendingUserName = "";
        this.activity.pendingPassword = "";
        this.activity.placedCodeDialog.dismiss();
    }
}
