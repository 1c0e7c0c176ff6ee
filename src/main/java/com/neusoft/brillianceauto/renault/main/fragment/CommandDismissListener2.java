/*
 * Positive-button handler for the dialog shown when a dispatched command comes back with a
 * non-success status; clicking only closes it.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 指令结果对话框关闭监听（失败提示）。
 */
class CommandDismissListener2 implements DialogInterface.OnClickListener {
    final CommandDispatchCallback commandDispatchCallback;

    CommandDismissListener2(CommandDispatchCallback commandDispatchCallback) {
        this.commandDispatchCallback = commandDispatchCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; any click dismisses the dialog.
        dialog.dismiss();
    }
}
