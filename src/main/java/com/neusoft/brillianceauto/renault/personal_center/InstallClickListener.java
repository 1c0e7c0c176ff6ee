/*
 * Install button listener for the prompt DownloadCallback builds: it dismisses AboutActivity's
 * alertDialog and then calls installApk on the activity.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class InstallClickListener implements DialogClickListener {
	
	final DownloadCallback callback;
	
	InstallClickListener(final DownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void OnClick(View v) {
		callback.activity.alertDialog.dismiss();
		callback.activity.installApk();
	}
	
}
