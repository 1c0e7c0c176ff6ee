/*
 * Shows the chat library's own error message as a long toast on the UI thread, after hiding the
 * creation progress dialog.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.widget.Toast;

class CreateGroupErrorToastRunnable implements Runnable {
	final CreateGroupCallback callback;
	private final String message;

	CreateGroupErrorToastRunnable(CreateGroupCallback callback, String message)
	{
		this.callback = callback;
		this.message = message;
	}

	public void run() {
		this.callback.activity.hideProgressDialog();
		Toast.makeText(this.callback.activity, this.message, Toast.LENGTH_LONG)
				.show();
	}
}
