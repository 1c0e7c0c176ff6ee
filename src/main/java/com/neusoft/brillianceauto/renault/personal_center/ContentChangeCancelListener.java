/*
 * Dialog click handler that dismisses the dialog held by its ContentchangeActivity, so that
 * activity's dialog field must be set before any click arrives.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ContentChangeCancelListener implements DialogClickListener{
	final ContentchangeActivity activity;
	ContentChangeCancelListener(final ContentchangeActivity inActivity ){
		activity = inActivity;
	}
	@Override
	public void OnClick(View view) {
		activity.dialog.dismiss();
	}
}// End ContentChangeCancelListener
