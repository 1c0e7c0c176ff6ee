/*
 * Confirm-button handler that dismisses the dialog and then passes the activity's current start
 * point to sendLocationToCar.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final TripPlanningActivity activity;

	ConfirmDialogListener(TripPlanningActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();

		activity.sendLocationToCar(activity.startPoint);
	}
}
