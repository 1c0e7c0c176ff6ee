/*
 * Close-only button handler for the dialog shown when a grid item is tapped while operations are
 * locked; the button index is ignored.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 网格控制项对话框关闭监听。
 */
class SafeItemDismissListener implements DialogInterface.OnClickListener {
    final SafeItemClickListener itemClickListener;

    SafeItemDismissListener(SafeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
