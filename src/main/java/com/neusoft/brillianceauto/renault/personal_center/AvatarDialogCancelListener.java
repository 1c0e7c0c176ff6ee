/*
 * Cancel handler wired to PersonActivity's dialog; it only dismisses the activity's nameDialog and
 * sends no request or change.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class AvatarDialogCancelListener implements DialogClickListener {

	final PersonActivity activity;

	AvatarDialogCancelListener(final PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		activity.nameDialog.dismiss();
	}

}
