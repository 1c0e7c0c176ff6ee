/*
 * Cancel-button handler for ChatAlertDialog: it closes the dialog, then finishes the owning
 * activity without setting a result.
 */
package com.neusoft.brillianceauto.renault.applib.utils;

import android.content.DialogInterface;

class ChatAlertDialogCancelListener implements DialogInterface.OnClickListener {
	final ChatAlertDialog dialog;
	ChatAlertDialogCancelListener(ChatAlertDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The parameter is the shown dialog, while this.dialog is the activity that owns it.
		dialog.cancel();
		this.dialog.finish();
	}
	
}
