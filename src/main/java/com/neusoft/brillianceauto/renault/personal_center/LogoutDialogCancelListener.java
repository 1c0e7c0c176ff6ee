/*
 * Negative-button handler for a PersonalCenterActivity dialog that only cancels the dialog and
 * sends no request.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class LogoutDialogCancelListener implements DialogInterface.OnClickListener {
	final PersonalCenterActivity activity;

	LogoutDialogCancelListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
