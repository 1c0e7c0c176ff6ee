/*
 * WebView client that stops loading on certificate errors and keeps link navigation inside the
 * same WebView.
 */
package com.neusoft.brillianceauto.renault;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertisementSslWebViewClient extends WebViewClient {
	/********************************************
	 * 内部成员
	 *******************************************/
	final AdvertisementWebCallback owner;

	/********************************************
	 * 构造函数
	 *******************************************/
	AdvertisementSslWebViewClient(AdvertisementWebCallback owner) {
		this.owner = owner;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书无效时中止加载
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps each navigation in this WebView instead of
		// handing it to the system.
		view.loadUrl(url);
		return true;
	}
}
