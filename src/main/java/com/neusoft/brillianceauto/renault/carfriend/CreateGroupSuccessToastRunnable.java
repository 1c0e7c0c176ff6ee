/*
 * Used when group creation reports success but delivers no group: on the UI thread it hides the
 * progress dialog and shows the creategruop string as a long toast.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;

class CreateGroupSuccessToastRunnable implements Runnable {
	final CreateGroupCallback callback;

	CreateGroupSuccessToastRunnable(CreateGroupCallback callback)
	{
		this.callback = callback;
	}

	public void run() {
		this.callback.activity.hideProgressDialog();
		Toast.makeText(
				this.callback.activity,
				this.callback.activity.getString(R.string.creategruop),
				Toast.LENGTH_LONG).show();
	}
}
