/*
 * Keeps navigation of the registration page inside the WebView, shows load errors as a short
 * toast, and cancels loads that hit certificate errors.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class RealNameWebClient extends WebViewClient {
    final RealNameLoadCallback callback;

    RealNameWebClient(RealNameLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(callback.activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true in both cases means the WebView does not load the URL itself. URLs with
        // this prefix are dropped entirely, and all others are reloaded here without the
        // activity's headers.
        if (url == null || !url.startsWith("tmall://")) {
            view.loadUrl(url);
        }
        return true;
    }
}
