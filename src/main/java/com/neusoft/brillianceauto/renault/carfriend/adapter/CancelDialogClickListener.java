/*
 * Handles the cancel button of the delete-confirmation dialog shown on a conversation long press:
 * it only cancels the dialog and leaves the conversation list unchanged.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.DialogInterface;

/**
 * 取消按钮响应
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final ConversationLongClickListener parent;

    CancelDialogClickListener(ConversationLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
