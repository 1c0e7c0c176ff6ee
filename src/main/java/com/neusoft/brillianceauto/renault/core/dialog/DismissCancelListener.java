package com.neusoft.brillianceauto.renault.core.dialog;

import android.view.View;

class DismissCancelListener implements View.OnClickListener {

    final ConfirmDialog customDialog;

    DismissCancelListener(ConfirmDialog customDialog) {
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing also clears the inputs, so cancelListener runs after the dialog is closed.
        customDialog.dismiss();
        if (customDialog.cancelListener != null) {
            customDialog.cancelListener.OnClick(v);
        }
    }
}
