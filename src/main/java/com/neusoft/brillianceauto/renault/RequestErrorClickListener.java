/*
 * Button handler for the alert shown when the new-phone request cannot be built or sent; it opens
 * login and dismisses the dialog.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class RequestErrorClickListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	RequestErrorClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.activity.gotoLogin();
		dialog.cancel();
	}
}
