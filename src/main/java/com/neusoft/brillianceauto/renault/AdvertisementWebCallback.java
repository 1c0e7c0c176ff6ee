/*
 * Runs after a preliminary HTTP request for the advertisement page. On failure it sets
 * loginRequired and loaded on SplashActivity. On success it configures activity.webView, loads the
 * stored url and wires up the click listener and WebView clients. Those helpers receive this
 * callback as owner and reach the activity through its activity field.
 */
package com.neusoft.brillianceauto.renault;

import android.webkit.WebSettings;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AdvertisementWebCallback extends RequestCallBack<String> {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	/**
	 * Page address loaded into the WebView on success; the HTTP response body itself is not used.
	 */
	private final String url;

	/********************************************
	 * 构造函数
	 *******************************************/
	AdvertisementWebCallback(SplashActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// 显示登录按钮
		activity.loginRequired = true;
		// 设置页面加载完毕
		activity. loaded = true;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// 设置WebView属性
		WebSettings webSettings = activity.webView.getSettings();
		// 设置是否支持缩放
		webSettings.setSupportZoom(false);
		// 禁用放缩
		webSettings.setBuiltInZoomControls(false);
		// 隐藏原生的缩放控件
		webSettings.setDisplayZoomControls(false);
		// 不以概览模式加载页面
		webSettings.setLoadWithOverviewMode(false);
		// 设置支持js脚本
		webSettings.setJavaScriptEnabled(true);

		// With wide viewport and overview mode both off, the page is laid out at the view's own
		// width rather than scaled down to fit a wider layout.
		webSettings.setUseWideViewPort(false);
		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 加载主页面
		activity.webView.loadUrl(url);

		// 设置图片点击回调
		activity.webViewBackground.setOnClickListener(new AdvertisementClickListener(
				this));

		// 隐藏滚动条
		activity.webView.setHorizontalScrollBarEnabled(false);
		// Clicks are taken on webViewBackground; AdvertisementClickListener acts only once
		// pendingJson has been set.
		activity.webView.setVerticalScrollBarEnabled(false);
		// 设置自定义ssl错误回调
		activity.webView
				.setWebViewClient(new AdvertisementSslWebViewClient(this));
		// 进度条回调
		activity.webView
				.setWebChromeClient(new AdvertisementChromeClient(this));
		activity.webView
				.setWebViewClient(new AdvertisementPageWebViewClient(this));
	}

}
