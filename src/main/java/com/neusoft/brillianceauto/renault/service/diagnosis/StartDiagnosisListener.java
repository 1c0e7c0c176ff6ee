/*
 * Positive-button handler of the start confirmation from refresh; it closes the dialog, then sends
 * the diagnosis request through releaseWakeLock.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.content.DialogInterface;

class StartDiagnosisListener implements DialogInterface.OnClickListener {
	final RemoteDiagnosisActivity activity;
	
	StartDiagnosisListener(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.releaseWakeLock();
	}
}
