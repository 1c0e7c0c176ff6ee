/*
 * Dialog button handler that opens the system settings screen from the host's activity.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

//弹出对话框时需要设置的Listener
class SettingsDialogClickListener implements DialogInterface.OnClickListener {
	final NetworkUtils host;

	SettingsDialogClickListener(NetworkUtils host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int requestCode) {
		Context activity = host.activity;
		// The pressed button id is passed as the request code, and host.activity must be an
		// Activity or the cast throws.
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		((Activity) activity).startActivityForResult(intent, requestCode);
	}

}
