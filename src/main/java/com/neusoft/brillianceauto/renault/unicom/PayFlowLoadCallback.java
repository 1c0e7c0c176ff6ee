/*
 * Receives the result of the probe GET sent by PayFlowActivity. Failure keeps the WebView hidden.
 * Success ignores the response body, configures the WebView, loads the activity's URL with its
 * language headers and attaches PayFlowWebClient for later navigations.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.view.View;
import android.webkit.WebSettings;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PayFlowLoadCallback extends RequestCallBack<String> {
    final PayFlowActivity activity;

    PayFlowLoadCallback(PayFlowActivity activity) {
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
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode fits the page to the screen width.
        settings.setUseWideViewPort(true);


        // With no cache, each load of the payment page goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        activity.webView.loadUrl(activity.url, activity.headers);

        // 不显示滚动条
        activity.webView.setHorizontalScrollBarEnabled(false);
        activity.webView.setVerticalScrollBarEnabled(false);

        activity.webView.setWebViewClient(new PayFlowWebClient(this));
    }
}
