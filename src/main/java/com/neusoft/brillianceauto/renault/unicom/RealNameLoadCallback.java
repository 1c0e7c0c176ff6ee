/*
 * Callback for an xUtils HTTP request whose outcome controls the activity's WebView, and which
 * never reads the response body. A failure hides the WebView. A success shows it, configures its
 * settings, installs the web and chrome clients, and loads activity.url with activity.headers.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.view.View;
import android.webkit.WebSettings;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 实名注册页面检查：GET 只确认 url 可达（内容不用），然后 WebView 带语言头加载 url
 */
class RealNameLoadCallback extends RequestCallBack<String> {
	final RealNameActivity activity;

	RealNameLoadCallback(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.webView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.webView.setVisibility(View.VISIBLE);
		WebSettings settings = activity.webView.getSettings();
		// Enables JavaScript, fits the page to the screen width through overview mode and a wide
		// viewport, and bypasses the cache so every load fetches from the network.
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 每次跳转都重新带上语言头；页面的文件选择和 alert 交给 RealNameChromeClient
		activity.webView.setWebViewClient(new RealNameHeaderWebClient(this));
		activity.webView.setWebChromeClient(new RealNameChromeClient(activity));
		// The headers apply to this first request; later navigation goes through the web client
		// installed above.
		activity.webView.loadUrl(activity.url, activity.headers);
	}
}
