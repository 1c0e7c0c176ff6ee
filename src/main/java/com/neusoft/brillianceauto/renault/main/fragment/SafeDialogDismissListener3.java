/*
 * Dialog button handler tied to a SafeFragment; a click of any button simply dismisses the dialog
 * and ignores the index.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 安全页面对话框关闭监听。
 */
class SafeDialogDismissListener3 implements DialogInterface.OnClickListener {
    final SafeFragment safeFragment;

    SafeDialogDismissListener3(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
