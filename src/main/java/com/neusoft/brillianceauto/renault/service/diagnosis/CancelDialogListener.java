/*
 * Dialog button handler that only cancels the dialog; the stored activity is not read here.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final RemoteDiagnosisActivity activity;
	
	CancelDialogListener(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
