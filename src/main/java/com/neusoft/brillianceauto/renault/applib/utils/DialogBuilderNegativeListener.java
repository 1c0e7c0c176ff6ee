/*
 * Passes a click on the negative button on to the builder's DialogInterface listener, with the
 * built dialog and BUTTON_NEGATIVE. The listener is looked up on the builder at click time, not
 * captured when this object is made.
 */
package com.neusoft.brillianceauto.renault.applib.utils;

import android.content.DialogInterface;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.common.CustomDialog;

class DialogBuilderNegativeListener implements android.view.View.OnClickListener{
	private final CustomDialog dialog;
	final DialogBuilder builder;
	DialogBuilderNegativeListener(DialogBuilder builder,CustomDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// Whether the dialog closes is up to the caller's listener; nothing here dismisses it.
		builder.negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
	}
}
