/*
 * The UI-thread half of GroupSyncCallback.onError: it hides the progress dialog, then shows the
 * long group-chat failure toast.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;

class GroupSyncFailToastRunnable implements Runnable {
	final GroupSyncCallback callback;

	GroupSyncFailToastRunnable(GroupSyncCallback callback)
	{
		this.callback = callback;
	}

	public void run() {
		this.callback.activity.hideProgressDialog();
		Toast.makeText(this.callback.activity, this.callback.activity.getString(R.string.groupchatacquisitionfailed), Toast.LENGTH_LONG).show();
	}
}
