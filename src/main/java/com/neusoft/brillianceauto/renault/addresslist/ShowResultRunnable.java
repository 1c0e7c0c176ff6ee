/*
 * Runs on the UI thread after a successful blacklist. It toasts the server message, then asks
 * AppManager to finish AddressDetailActivity and ChatActivity, because DeleteFriendCallback has
 * already removed the friend and deleted the conversation.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.widget.Toast;

import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;
import com.neusoft.brillianceauto.renault.core.base.AppManager;

class ShowResultRunnable implements Runnable {

    private final String resultMessage;
	final DeleteFriendCallback callback;

	ShowResultRunnable(DeleteFriendCallback callback, String resultMessage) {
        this.callback = callback;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity.getApplicationContext(), resultMessage,
                Toast.LENGTH_SHORT).show();
        AppManager.getAppManager().finishActivity(AddressDetailActivity.class);
        AppManager.getAppManager().finishActivity(ChatActivity.class);
    }
}
