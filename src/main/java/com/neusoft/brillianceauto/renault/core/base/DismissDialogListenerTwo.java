/*
 * Dialog click listener that closes the dialog on any button; it holds the BaseActivity but does
 * not read it.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.content.DialogInterface;

/**
 * OnClickListener实现类
 */
class DismissDialogListenerTwo implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissDialogListenerTwo(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
