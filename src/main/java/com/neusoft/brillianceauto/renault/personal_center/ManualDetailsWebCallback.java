/*
 * Reacts to a preliminary HTTP request for the manual page. A failure hides the WebView. A success
 * shows it, turns off zoom and wide viewport, enables JavaScript, bypasses the cache, and loads
 * activity.url.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;
import android.webkit.WebSettings;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ManualDetailsWebCallback extends RequestCallBack<String> {
	final ManualDetailsActivity activity;

	ManualDetailsWebCallback(ManualDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {

		// The response content is ignored, so any failure only hides the view and shows no
		// message.
		activity.webView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		activity.webView.setVisibility(View.VISIBLE);
		WebSettings webSettings = activity.webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		// 设置是否显示WebView屏幕上的缩放工具，默认为true
		webSettings.setDisplayZoomControls(false);
		webSettings.setLoadWithOverviewMode(false);

		webSettings.setJavaScriptEnabled(true);

		webSettings.setUseWideViewPort(false);
		
		// With LOAD_NO_CACHE every load fetches the page from the network rather than from the
		// WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The URL loaded is the one held by the activity, not anything taken from the response
		// body.
		activity.webView.loadUrl(activity.url);

		// 隐藏垂直/横向滚动条
		activity.webView.setHorizontalScrollBarEnabled(false);
		activity.webView.setVerticalScrollBarEnabled(false);
		// 是本Activity获得打开网页的权限，不会有系统的浏览器弹出来
		activity.webView.setWebViewClient(new ManualWebViewClient(this));

	}

}
