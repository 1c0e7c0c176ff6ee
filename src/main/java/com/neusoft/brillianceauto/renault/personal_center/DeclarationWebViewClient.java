/*
 * WebView client for the declaration screen. Any SSL certificate error cancels the load instead of
 * going on, and every link is loaded in the same WebView rather than handed to another app.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DeclarationWebViewClient extends WebViewClient {
	final DeclarationActivity activity;
	
	DeclarationWebViewClient( DeclarationActivity inActivity ){
		activity = inActivity;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 证书无效时不继续加载
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}// End DeclarationWebViewClient
