/*
 * Dialog button handler for the safety screen; every click dismisses the dialog it belongs to,
 * whichever button index is reported.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 安全页面对话框关闭监听。
 */
class SafeDialogDismissListener2 implements DialogInterface.OnClickListener {
    final SafeFragment safeFragment;

    SafeDialogDismissListener2(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
