/*
 * Runs on the UI thread for AddMembersCallback.onError, hiding the progress dialog before it shows
 * the long group-chat failure toast.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;

class AddMembersFailToastRunnable implements Runnable {
	final AddMembersCallback callback;

	AddMembersFailToastRunnable(AddMembersCallback callback)
	{
		this.callback = callback;
	}

	public void run() {
		this.callback.activity.hideProgressDialog();
		Toast.makeText(this.callback.activity, this.callback.activity.getString(R.string.groupchatacquisitionfailed), Toast.LENGTH_LONG).show();
	}
}
