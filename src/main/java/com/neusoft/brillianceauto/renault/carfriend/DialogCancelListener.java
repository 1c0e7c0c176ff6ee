/*
 * Click listener that cancels the given AlertDialog; it does nothing with the settings activity it
 * holds.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final ChatRoomSettingActivity activity;
	private final AlertDialog dialog;
	DialogCancelListener(ChatRoomSettingActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
