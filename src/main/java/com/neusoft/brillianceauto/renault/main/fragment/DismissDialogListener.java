/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ControlCodeCallback owner;

	DismissDialogListener(ControlCodeCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		return;
	}
}
