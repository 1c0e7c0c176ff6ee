/*
 * Drives the new-version download for AboutActivity. onStart opens a download progress dialog,
 * onLoading rewrites its text in megabytes, and failure closes it with an alert. On success it
 * builds a ConfirmDialog, stores it in activity.alertDialog and wires InstallClickListener and
 * CancelClickListener, both of which dismiss that stored dialog.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {
	
	final AboutActivity activity;
	
	DownloadCallback(final AboutActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.hideProgressDialogDownLoad();
		String warn = activity.getString(R.string.download_fail);
		activity.showAlertDialogOk(warn + arg1, activity.getString(R.string.btn_ok));
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {				
		super.onLoading(total, current, isUploading);
		// A total of -1 means the length is unknown, so only the downloaded amount is shown, using
		// the download1 text.
		if (total == -1) {
			// Casting to float before dividing keeps the fraction: 1,572,864 bytes become 1.5
			// before decimalFormat and the "M" suffix are applied.
			activity.updateProgressTextDownLoad(String.format(activity.getResources().getString(
					R.string.download1), activity.decimalFormat.format((float) current / 1024 / 1024) + "M"));
		} else {
			activity.updateProgressTextDownLoad(String.format(activity.getResources().getString(
					R.string.download), activity.decimalFormat.format((float) total / 1024 / 1024) + "M", activity.decimalFormat
					.format((float) current / 1024 / 1024) + "M"));
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		activity.showProgressDialogDownLoad(R.string.download_newversion,
				R.string.download_newversion);
	}
	
	@Override
	public void onSuccess(ResponseInfo<File> arg0) {
		activity.hideProgressDialogDownLoad();
		// The dialog must be stored on the activity before the listeners run, since they reach it
		// through callback.activity.alertDialog.
		activity.alertDialog = new ConfirmDialog(activity, R.layout.dialog_install);
		activity.alertDialog.setPositiveBtnText(activity.getResources().getString(R.string.install_newversion));
		activity.alertDialog.set$okClickLisener(new InstallClickListener(this));
		activity.alertDialog.setNegativeBtnText(activity.getResources().getString(R.string.cancel));
		activity.alertDialog.set$cancelClickLisener(new CancelClickListener(this));
		activity.alertDialog.show();
	}
	
}
