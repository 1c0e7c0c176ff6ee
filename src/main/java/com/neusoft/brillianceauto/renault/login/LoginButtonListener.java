/*
 * Click handler that forwards every click to the activity's resendVerifyCode, ignoring which view
 * was clicked.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.resendVerifyCode();
    }
}
