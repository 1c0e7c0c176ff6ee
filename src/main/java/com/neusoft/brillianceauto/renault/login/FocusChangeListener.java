/*
 * Copies the watched view's focus state into autoFillPending, which InputTextWatcher checks on the
 * next text change.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    FocusChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.activity.autoFillPending = hasFocus;
    }
}
