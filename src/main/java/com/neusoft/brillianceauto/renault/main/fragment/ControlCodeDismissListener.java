/*
 * Close-only handler for the dialog that reports a rejected control code; the clicked button index
 * is ignored and the dialog is dismissed.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 控制码响应对话框关闭监听。
 */
class ControlCodeDismissListener implements DialogInterface.OnClickListener {
    final ControlCodeCallback controlCodeCallback;

    ControlCodeDismissListener(ControlCodeCallback controlCodeCallback) {
        this.controlCodeCallback = controlCodeCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
