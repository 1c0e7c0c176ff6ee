/*
 * Dialog button handler bound to a SafeFragment; any click just dismisses the dialog, and the
 * button index is ignored.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 安全页面对话框关闭监听。
 */
class SafeDialogDismissListener implements DialogInterface.OnClickListener {
    final SafeFragment safeFragment;

    SafeDialogDismissListener(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
