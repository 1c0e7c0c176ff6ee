/*
 * Shows the server's message as a short toast when DeleteFriendCallback receives status "failed";
 * the message is empty if the server sent none.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.widget.Toast;

class ShowFailureRunnable implements Runnable {

    private final String resultMessage;
	final DeleteFriendCallback callback;

	ShowFailureRunnable(DeleteFriendCallback callback, String resultMessage) {
        this.callback = callback;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {

        Toast
        .makeText(callback.activity.getApplicationContext(), resultMessage, Toast.LENGTH_SHORT).show();
    }
}
