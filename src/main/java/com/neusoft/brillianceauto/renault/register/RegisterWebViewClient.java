/*
 * Keeps navigation on the terms page inside the popup's WebView and stops loading any page whose
 * certificate check fails.
 */
package com.neusoft.brillianceauto.renault.register;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RegisterWebViewClient extends WebViewClient {

	final RegisterActivity activity;

	RegisterWebViewClient(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书错误时不继续加载
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 点击网页内链接跳转时使用方法
		view.loadUrl(url);
		// Returning true after loading the URL here tells the platform the link is handled, so it
		// is not passed to another app.
		return true;
	}

}
