/*
 * Dialog button handler that only dismisses the dialog it was pressed on, whatever button index
 * arrives.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.DialogInterface;

/**
 * 弹窗消失监听类.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

	final LocateResponseCallback parent;

	DialogDismissListener(LocateResponseCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}
}
