/*
 * Click listener that only dismisses the ConfirmDialog, which also clears its inputs; it is used
 * for custom cancel text when no cancelListener is set.
 */
package com.neusoft.brillianceauto.renault.core.dialog;

import android.view.View;

class DismissWithoutCallbackListener implements View.OnClickListener {

    final ConfirmDialog customDialog;

    DismissWithoutCallbackListener(ConfirmDialog customDialog) {
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        customDialog.dismiss();
    }
}
