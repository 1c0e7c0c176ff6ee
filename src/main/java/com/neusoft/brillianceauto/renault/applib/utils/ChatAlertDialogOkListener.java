/*
 * OK-button handler for ChatAlertDialog. It closes the dialog, returns RESULT_OK with the
 * "position" extra to the caller, stores a valid position in ChatActivity's static resendPosition,
 * then finishes the activity.
 */
package com.neusoft.brillianceauto.renault.applib.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;

class ChatAlertDialogOkListener implements DialogInterface.OnClickListener {
	final ChatAlertDialog dialog;
	ChatAlertDialogOkListener(ChatAlertDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// The result is set before finish() so the caller receives it; the position is passed even
		// when it is -1.
		this.dialog.setResult(Activity.RESULT_OK,new Intent().putExtra("position", this.dialog.position));
		// Writes a static field shared with ChatActivity; a -1 position leaves it unchanged.
		if(this.dialog.position != -1){
			ChatActivity.resendPosition =this.dialog.position;
		}
		this.dialog.finish();
	}
}
