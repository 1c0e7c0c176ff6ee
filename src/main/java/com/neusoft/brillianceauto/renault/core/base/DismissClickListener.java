/*
 * Dialog button listener that just dismisses the dialog it was clicked in; BaseActivity uses it
 * for the single-button cancel dialog.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    DismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
