/*
 * Dialog click handler that closes the activity's forgot-password dialog and stops its countdown
 * timer, if one exists.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class CountdownCancelListener implements DialogClickListener {
    final LoginActivity activity;

    CountdownCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        this.activity.forgotPwdDialog.dismiss();
        if (this.activity.countDownTimer != null) {
            this.activity.countDownTimer.cancel();
            // Called by hand after cancel, so the finish-time work still runs when the countdown
            // is stopped early.
            this.activity.countDownTimer.onFinish();
        }
    }
}
