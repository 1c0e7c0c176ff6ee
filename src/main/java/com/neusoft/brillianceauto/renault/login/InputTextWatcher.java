/*
 * Text watcher that acts once per focus gain flagged by autoFillPending, rewriting the password
 * field from the edit that just happened.
 */
package com.neusoft.brillianceauto.renault.login;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final LoginActivity activity;

    InputTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        // Only the first change after focus acts, because the flag is cleared at the end. A
        // deletion (count 0) empties the password, and inserting "ab" replaces it with just "ab".
        // loginfo is reset as well.
        if (this.activity.autoFillPending) {
            if (count == 0) {
                this.activity.setPasswordText("");
            } else {
                this.activity.setPasswordText("");
                this.activity.setPasswordText("" + text.subSequence(start, start + count));
            }
            this.activity.loginfo = "";
            this.activity.autoFillPending = false;
        }
    }
}
