/*
 * Key listener that blocks the Back key for its ConfirmDialog by reporting it handled; every other
 * key is left to default handling.
 */
package com.neusoft.brillianceauto.renault.core.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlockerOne implements DialogInterface.OnKeyListener {
    final ConfirmDialog customDialog;

    BackKeyBlockerOne(ConfirmDialog customDialog) {
        this.customDialog = customDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
