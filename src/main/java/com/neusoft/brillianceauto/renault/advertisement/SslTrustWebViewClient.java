/*
 * WebView client for the advertisement page: a page whose certificate fails is not loaded, and
 * each link the page opens is loaded in the same WebView rather than left to the system.
 */
package com.neusoft.brillianceauto.renault.advertisement;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslTrustWebViewClient extends WebViewClient {

    final WebPageCallBack callback;

    SslTrustWebViewClient(WebPageCallBack callback) {
        this.callback = callback;

    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();//证书错误时取消加载
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url); //加载新的url
        return true; //返回true,代表事件已处理,事件流到此终止
    }
}
