/*
 * Chrome client attached to the advertisement WebView by AdvertisementWebCallback. It keeps that
 * callback as owner, but its progress override has an empty body, so progress changes are ignored.
 */
package com.neusoft.brillianceauto.renault;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdvertisementChromeClient extends WebChromeClient {
	/********************************************
	 * 内部成员
	 *******************************************/
	final AdvertisementWebCallback owner;

	/********************************************
	 * 构造函数
	 *******************************************/
	AdvertisementChromeClient(AdvertisementWebCallback owner) {
		this.owner = owner;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

}
