/*
 * Confirm-stop handler from the cancel dialog; it closes the dialog and moves the activity to the
 * stopped state, which also discards any reply still pending.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.content.DialogInterface;

class StopDiagnosisListener implements DialogInterface.OnClickListener {
	final RemoteDiagnosisActivity activity;
	
	StopDiagnosisListener(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.updateState(1);
	}
}
