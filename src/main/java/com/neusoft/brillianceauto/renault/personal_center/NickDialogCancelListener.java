/*
 * Cancel handler for PersonActivity's nickname dialog; it only dismisses nicknameDialog, leaving
 * the nickname text view untouched.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class NickDialogCancelListener implements DialogClickListener {

	final PersonActivity activity;

	NickDialogCancelListener(final PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View view) {
		activity.nicknameDialog.dismiss();
	}

}
