/*
 * Keeps the activity's Accept-Language header on every navigation by reloading each requested URL
 * itself with those headers and returning true. It also cancels any load that hits a certificate
 * error.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class RealNameHeaderWebClient extends WebViewClient {
    final RealNameLoadCallback callback;

    RealNameHeaderWebClient(RealNameLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url, callback.activity.headers);
        return true;
    }
}
