/*
 * Shows the same blacklist-failed toast, posted by DeleteFriendCallback when the status is neither
 * "success" nor "failed".
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;

class ShowAddFailedToastRunnable implements Runnable {
    final DeleteFriendCallback callback;

	ShowAddFailedToastRunnable(DeleteFriendCallback callback) {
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
