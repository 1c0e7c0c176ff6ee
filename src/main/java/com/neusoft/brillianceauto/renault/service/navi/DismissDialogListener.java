/*
 * Dialog button handler that dismisses its dialog, whichever button index is passed, and does
 * nothing further.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final TripPlanningActivity activity;

	DismissDialogListener(TripPlanningActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
