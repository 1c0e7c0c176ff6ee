/*
 * WebView client for the news page that keeps link navigation inside the view and refuses pages
 * with certificate errors.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 资讯 WebView 客户端（处理 SSL 和 URL 拦截）。
 */
class NewsWebViewClient extends WebViewClient {
    final NewsLoadCallback newsPageCallback;

    NewsWebViewClient(NewsLoadCallback newsPageCallback) {
        this.newsPageCallback = newsPageCallback;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the url as handled, since it was already loaded in this view.
        return true;
    }
}
