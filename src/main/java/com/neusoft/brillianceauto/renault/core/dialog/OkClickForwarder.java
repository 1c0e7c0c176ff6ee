/*
 * Passes an OK click to the dialog's current okListener without dismissing; ConfirmDialog installs
 * it only when okListener is set during setup.
 */
package com.neusoft.brillianceauto.renault.core.dialog;

import android.view.View;

class OkClickForwarder implements View.OnClickListener {

    final ConfirmDialog customDialog;

    OkClickForwarder(ConfirmDialog customDialog) {
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        customDialog.okListener.OnClick(v);
    }
}
