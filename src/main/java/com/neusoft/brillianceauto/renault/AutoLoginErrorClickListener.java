/*
 * Dialog button handler for the alert shown when auto-login cannot send its request; pressing it
 * opens the login screen and dismisses the dialog.
 */
package com.neusoft.brillianceauto.renault;

import android.content.DialogInterface;

class AutoLoginErrorClickListener implements
		DialogInterface.OnClickListener {
	final SplashActivity activity;

	AutoLoginErrorClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.activity.gotoLogin();
		dialog.cancel();
	}
}
