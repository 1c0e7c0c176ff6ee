/*
 * Web chrome client for the real-name page that turns JavaScript alerts into native OK dialogs and
 * sends web file-upload requests to the activity's picture chooser. Both upload paths store the
 * web view's callback on the activity before showing the chooser, so the callback is waiting there
 * when a picture comes back.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.neusoft.brillianceauto.renault.R;

/**
 * WEB中传统文件上传适配
 * 
 *
 */
class RealNameChromeClient extends WebChromeClient{
	final RealNameActivity activity;

	RealNameChromeClient(RealNameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		activity.showAlertDialogOk(message, activity.getString(R.string.btn_ok), 
				new AlertOkListener(this));
		// The alert is confirmed at once, so the page's script continues without waiting for the
		// user to tap OK.
		result.confirm();
		return true;
	}

	private void showLegacyFileChooser(ValueCallback<Uri> callback) {
		activity.uploadCallback = callback;
		activity.showPictureChooser();
	}
	
	private void showFileChooser(ValueCallback<Uri[]> callback) {
		activity.filePathCallback = callback;
		activity.showPictureChooser();
	}
	
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		showLegacyFileChooser(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		showLegacyFileChooser(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		showLegacyFileChooser(uploadMsg);
	}
	
	@Override
	public boolean onShowFileChooser(
			WebView webView, ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		showFileChooser(filePathCallback);
		// Returning true tells WebView the app will answer through filePathCallback.
		return true;
	}
}
