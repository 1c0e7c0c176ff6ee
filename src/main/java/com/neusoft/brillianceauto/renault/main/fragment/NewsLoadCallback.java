/*
 * Uses the outcome of an HTTP request to decide whether to show the news WebView. On failure the
 * view is hidden. On success it is shown and configured, then told to load the url captured at
 * construction. Its client handles SSL errors and link clicks.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.View;
import android.webkit.WebSettings;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 资讯网页加载结果回调。
 */
class NewsLoadCallback extends RequestCallBack<String> {
    final NewsFragment newsFragment;
    private final String url;

    NewsLoadCallback(NewsFragment newsFragment, String url) {
        this.newsFragment = newsFragment;
        this.url = url;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // GONE removes the view from layout, so it takes no space.
        newsFragment.webView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        newsFragment.webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = newsFragment.webView.getSettings();
        // Zoom, overview mode and wide viewport are turned off and JavaScript is turned on;
        // LOAD_NO_CACHE makes each load go to the network.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        newsFragment.webView.loadUrl(url);
        newsFragment.webView.setHorizontalScrollBarEnabled(false);
        newsFragment.webView.setVerticalScrollBarEnabled(false);
        newsFragment.webView.setWebViewClient(new NewsWebViewClient(this));
    }
}
