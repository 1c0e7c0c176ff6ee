/*
 * Positive-button handler for the location-sharing alert: it cancels the dialog, then opens
 * PrivacyActivity through the owning listener's activity with request code 2.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.DialogInterface;
import android.content.Intent;

import com.neusoft.brillianceauto.renault.personal_center.PrivacyActivity;

class PrivacyDialogListener implements DialogInterface.OnClickListener {
	final PoiClickListener owner;

	PrivacyDialogListener(PoiClickListener owner) {
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
		owner.activity.startActivityForResult(new Intent(owner.activity,
				PrivacyActivity.class), 2);
	}
}
