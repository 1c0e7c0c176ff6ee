/*
 * Positive-button listener for the delete-friend confirmation. It dismisses the dialog, sends the
 * server delete through releaseWakeLock and removes the chat contact.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.content.DialogInterface;

import com.chat.NEUContactManager;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final HeadRightClickListener listener;

	ConfirmDeleteListener(HeadRightClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.activity.releaseWakeLock();
        // Runs right after the HTTP request is queued, without waiting for the server's reply.
        NEUContactManager.getInstance().deleteEMContact(listener.activity.friendId+"");
    }
}
