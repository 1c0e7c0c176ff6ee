package com.neusoft.brillianceauto.renault.core.dialog;

import android.view.View;

class DismissCancelListener implements View.OnClickListener {

    final ConfirmDialog customDialog;

    DismissCancelListener(ConfirmDialog customDialog) {
        this.customDialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing also clears the inputs. cancelListener is never called here.
        customDialog.dismiss();
    }
}
