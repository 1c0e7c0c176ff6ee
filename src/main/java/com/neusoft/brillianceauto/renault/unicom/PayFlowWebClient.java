/*
 * Intercepts navigations inside the payment WebView. Payment-app URLs and phone links are handed
 * to other apps and kept out of the WebView, while everything else loads normally.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.neusoft.brillianceauto.renault.R;

class PayFlowWebClient extends WebViewClient {
    final PayFlowLoadCallback callback;

    PayFlowWebClient(PayFlowLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load, so such a page does not load.
        handler.cancel();

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 支付宝支付
        if (url.contains("alipays://platformapi")) {
            // Matching uses contains, so the scheme anywhere in the URL, even in a query string,
            // takes this branch. Without an installed handler nothing happens, but true is still
            // returned.
            if (callback.activity.checkPayWayInstalled("alipays://platformapi")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                callback.activity.startActivity(intent);
            }
        } else if (url.contains("tel:")) {
            // Hyphens are stripped before dialing, so "tel:400-123-4567" becomes "tel:4001234567".
            url = url.replace("-", "").trim();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            callback.activity.startActivity(intent);

        } else if (url.contains("weixin://wap/pay?")) {
            if (!callback.activity.checkPayWayInstalled("weixin://wap/pay?")) {
                callback.activity.showToask(R.string.check_weixin_app);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                callback.activity.startActivity(intent);

            }
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
