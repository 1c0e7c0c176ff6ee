/*
 * Closes whichever dialog raised the click, whatever button index is passed.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	final PersonActivity activity;
	DismissDialogListener(PersonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
