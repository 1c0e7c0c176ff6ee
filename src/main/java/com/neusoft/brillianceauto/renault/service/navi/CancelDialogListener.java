/*
 * Dialog button handler that cancels its dialog, whichever button index is passed, and takes no
 * other action.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final PoiClickListener owner;

	CancelDialogListener(PoiClickListener owner) {
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
