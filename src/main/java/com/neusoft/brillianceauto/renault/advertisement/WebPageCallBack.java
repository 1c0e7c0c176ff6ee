/*
 * Handles the result of the GET sent by AdvertisementDetailsActivity: on failure the WebView stays
 * hidden, and on success it is shown, configured and told to load the activity's url.
 */
package com.neusoft.brillianceauto.renault.advertisement;

import android.view.View;
import android.webkit.WebSettings;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WebPageCallBack extends RequestCallBack<String> {

    final AdvertisementDetailsActivity activity;

    WebPageCallBack(AdvertisementDetailsActivity activity) {

        this.activity = activity;

    }


    @Override
    public void onFailure(HttpException error, String msg) {
        activity.webView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {


        // The response body is never used; success only decides that the WebView loads the same
        // url itself, so the page is requested twice.
        activity.webView.setVisibility(View.VISIBLE);
        WebSettings settings = activity.webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        // LOAD_NO_CACHE makes the WebView go to the network each time instead of reusing cached
        // copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        activity.webView.loadUrl(activity.url);

        activity.webView.setHorizontalScrollBarEnabled(false);
        activity.webView.setVerticalScrollBarEnabled(false);
        activity.webView.setWebViewClient(new SslTrustWebViewClient(this));
    }

}
