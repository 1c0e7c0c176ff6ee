/*
 * Dialog button handler for PersonalCenterActivity that only cancels the dialog it is attached to;
 * it starts no request.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class PersonalCenterDialogCancelListener implements DialogInterface.OnClickListener {
	final PersonalCenterActivity activity;

	PersonalCenterDialogCancelListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
