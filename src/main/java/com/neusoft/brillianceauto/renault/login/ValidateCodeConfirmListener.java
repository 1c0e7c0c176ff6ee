/*
 * Confirm handler for the code entry dialog. A non-empty code is sent with the pending credentials
 * to verifyPhoneCode; the credentials are then cleared and the dialog closes.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.View;
import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ValidateCodeConfirmListener implements DialogClickListener {
    final LoginActivity activity;

    ValidateCodeConfirmListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        String code = this.activity.verifyCodeEdit.getText().toString();
        if (!code.equals("")) {
            this.activity.verifyPhoneCode(this.activity.pendingUserName, this.activity.pendingPassword, code);
            this.activity.pendingUserName = "";
            this.activity.pendingPassword = "";
            this.activity.placedCodeDialog.dismiss();
        } else {
            // An empty code leaves the dialog and pending credentials in place and shows a short
            // toast (duration 0 is Toast.LENGTH_SHORT).
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.validateCode_dialog_null), 0).show();
        }
    }
}
