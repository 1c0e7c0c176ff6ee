/*
 * OK button of the UpdateSPwdActivity success dialog; it finishes that activity through the
 * callback's activity field without cancelling the dialog itself.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class UpdateSPwdSuccessListener implements DialogInterface.OnClickListener {
    final UpdateSPwdCallback callback;

    UpdateSPwdSuccessListener(UpdateSPwdCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.callback.activity.finish();
    }
}
