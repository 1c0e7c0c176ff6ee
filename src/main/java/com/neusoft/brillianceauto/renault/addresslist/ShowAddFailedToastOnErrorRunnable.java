/*
 * Toast posted to the UI thread when DeleteFriendCallback.onError fires. It shows the
 * blacklist-failed text using the application context of the callback's activity.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;

class ShowAddFailedToastOnErrorRunnable implements Runnable {
    final DeleteFriendCallback callback;

	ShowAddFailedToastOnErrorRunnable(DeleteFriendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast
                .makeText(
                        callback.activity.getApplicationContext(),
                        callback.activity.getString(R.string.addblacklistfailed),
                        Toast.LENGTH_SHORT).show();

    }
}
