/*
 * Dismisses the install prompt that DownloadCallback stores in AboutActivity.alertDialog, without
 * installing the downloaded file.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class CancelClickListener implements DialogClickListener {
	
	final DownloadCallback callback;
	
	CancelClickListener(final DownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void OnClick(View v) {
		callback.activity.alertDialog.dismiss();
	}
	
}
