/*
 * Key listener set on every dialog DialogBuilder creates; it swallows back key presses while the
 * builder is not cancelable.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final DialogBuilder builder;

    BackKeyListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // consume the back key while the dialog is not cancelable
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reads the builder's flag at key time.
            if (!builder.cancelable) {
                return true;
            }
        }

        // false lets the dialog handle the key normally; for a cancelable dialog, back then
        // cancels it.
        return false;
    }
}
