/*
 * Positive-button handler for the network-error dialog shown when the command request itself
 * fails; clicking only closes the dialog.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 指令结果对话框关闭监听（网络错误提示）。
 */
class CommandDismissListener3 implements DialogInterface.OnClickListener {
    final CommandDispatchCallback commandDispatchCallback;

    CommandDismissListener3(CommandDispatchCallback commandDispatchCallback) {
        this.commandDispatchCallback = commandDispatchCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; any click dismisses the dialog.
        dialog.dismiss();
    }
}
