/*
 * Dialog button handler for the chat screen that only cancels the dialog it is attached to; the
 * stored activity is never read.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    CancelClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
