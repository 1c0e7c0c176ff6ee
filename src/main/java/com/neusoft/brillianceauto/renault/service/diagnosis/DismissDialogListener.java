/*
 * Negative-button handler of the start confirmation; it only cancels the dialog and leaves the
 * activity untouched.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final RemoteDiagnosisActivity activity;
	
	DismissDialogListener(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
