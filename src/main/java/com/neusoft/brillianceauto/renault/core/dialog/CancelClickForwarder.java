/*
 * Click listener that passes the clicked view to the dialog's cancelListener without dismissing;
 * ConfirmDialog installs it only when that listener is set.
 */
package com.neusoft.brillianceauto.renault.core.dialog;

import android.view.View;

class CancelClickForwarder implements View.OnClickListener {

    final ConfirmDialog customDialog;

    CancelClickForwarder(ConfirmDialog customDialog) {
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        customDialog.cancelListener.OnClick(v);
    }
}
