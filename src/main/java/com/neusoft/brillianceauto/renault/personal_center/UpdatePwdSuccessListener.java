/*
 * OK button of the password-change success dialog; it finishes UpdatePwdActivity through the
 * callback's activity field without cancelling the dialog itself.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class UpdatePwdSuccessListener implements DialogInterface.OnClickListener {
    final UpdatePwdCallback callback;

    UpdatePwdSuccessListener(UpdatePwdCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.finish();
    }
}
