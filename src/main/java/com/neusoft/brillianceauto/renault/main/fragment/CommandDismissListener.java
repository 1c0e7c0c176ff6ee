/*
 * Positive-button handler for the success dialog shown after a vehicle command is dispatched;
 * clicking only closes that dialog.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

/**
 * 指令结果对话框关闭监听（成功提示）。
 */
class CommandDismissListener implements DialogInterface.OnClickListener {
    final CommandDispatchCallback commandDispatchCallback;

    CommandDismissListener(CommandDispatchCallback commandDispatchCallback) {
        this.commandDispatchCallback = commandDispatchCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; any click dismisses the dialog.
        dialog.dismiss();
    }
}
