/*
 * Keeps manual page navigation inside the app's WebView and cancels any page load that reports an
 * SSL certificate error.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ManualWebViewClient extends WebViewClient{
	final ManualDetailsWebCallback callback;
	ManualWebViewClient(ManualDetailsWebCallback callback){
		this.callback = callback;
	}
	// 证书错误时停止加载页面
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Returning true after loading the link here means the WebView handles the navigation
		// itself instead of handing it to another app.
		view.loadUrl(url);
		return true;
	}

}
