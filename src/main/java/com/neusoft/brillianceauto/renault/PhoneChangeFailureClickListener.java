/*
 * Button handler for the network-failure alert of the new-phone request; it reaches the activity
 * through the callback and opens login.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class PhoneChangeFailureClickListener implements
		DialogInterface.OnClickListener {
	final PhoneChangeCallback callback;

	PhoneChangeFailureClickListener(PhoneChangeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.callback.owner.gotoLogin();
		dialog.cancel();
	}
}
