/*
 * Dialog button handler that cancels its dialog, whichever button was pressed.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener{
	final NetworkUtils host;
    CancelDialogClickListener(NetworkUtils host) {
       this.host=host;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
