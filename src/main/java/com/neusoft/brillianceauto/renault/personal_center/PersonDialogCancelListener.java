/*
 * Cancel button of the gender dialog; it closes the dialog without sending anything.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class PersonDialogCancelListener implements DialogClickListener {
	final PersonActivity activity;
	PersonDialogCancelListener(PersonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void OnClick(View v) {
		activity.genderDialog.dismiss();
	}
}
