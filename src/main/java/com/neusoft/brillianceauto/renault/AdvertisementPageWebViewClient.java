/*
 * WebView client that reports the advertisement page's outcome to SplashActivity through its
 * shared flags: a finished page sets loaded, and a load error sets loginRequired. Resource loading
 * is left to the default behaviour.
 */
package com.neusoft.brillianceauto.renault;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdvertisementPageWebViewClient extends WebViewClient {
	/********************************************
	 * 内部成员
	 *******************************************/
	final AdvertisementWebCallback owner;

	/********************************************
	 * 构造函数
	 *******************************************/
	AdvertisementPageWebViewClient(AdvertisementWebCallback owner) {
		this.owner = owner;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// 设置页面加载完毕
		owner.activity. loaded = true;
		// 调用父类
		super.onPageFinished(view, url);
	}

	/**
	 * Only loginRequired is set here; loaded still depends on onPageFinished being reached.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// 设置显示登录按钮
		owner.activity. loginRequired = true;
		// 调用父类
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
