/*
 * Shows a payment web page in a WebView. onCreate injects the views, acquireWakeLock picks request
 * headers and a locale from the stored "lang" value and reads the title and URL extras, and
 * releaseWakeLock sends a plain GET to that URL. Only when that GET succeeds does
 * PayFlowLoadCallback reveal the WebView and load the same URL with the headers. PayFlowWebClient
 * then routes payment-app and phone links to other apps, using checkPayWayInstalled first.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

import java.util.HashMap;
import java.util.Map;

/**
 * Class: PayFlowActivity
 * Description: 联通支付
 */
@ContentView(R.layout.activity_payflow)
public class PayFlowActivity extends BaseActivity {


    @ViewInject(R.id.headView)
    CustomHeadView headView;
    @ViewInject(R.id.webview)
    WebView webView;

    private String title = "";
    String url;

    private String language;
    /**
     * Filled by acquireWakeLock and sent with the page load in PayFlowLoadCallback; each branch
     * clears it first, so a repeated call keeps no stale entries.
     */
    Map<String, String> headers = new HashMap<>();
    private String locale = "";

    private final String alipayScheme = "alipays://platformapi";
    private final String telScheme = "tel:";
    private final String weixinScheme = "weixin://wap/pay?";


    /**
     * An empty stored language falls back to "chinese". Only the exact value "english" selects the
     * en-us header and the en_US locale; any other value gets zh-CN and zh_CN.
     */
    private void acquireWakeLock() {
        if(CustomApplication.getData("lang", "").toString().equals("")){
            language = "chinese";
        }else{
            language = (String) CustomApplication.getData("lang", "");
        }

        if("english".equals(language)){
            headers.clear();
            headers.put("Accept-Language", "en-us");
            headers.put("Referer", "http://mall.example");
            locale = "en_US";
        }else{
            headers.clear();
            headers.put("Accept-Language", "zh-CN");
            headers.put("Referer", "http://mall.example");
            locale = "zh_CN";
        }


        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        } else {
            title = "";
        }
        url = getIntent().getStringExtra("url");
        // The locale is appended with no separator. An extra "abc" becomes "abcen_US" in English
        // or "abczh_CN" otherwise, so the caller must pass a URL that ends where a locale code can
        // follow.
        url = url + locale;
    }

    private void releaseWakeLock() {
        headView.setHeadTitle(title);
        headView.setLeftClickListener(new PayFlowBackListener(this));
        // The WebView stays hidden until the probe GET succeeds, and stays hidden if it fails.
        webView.setVisibility(View.GONE);
        //加载
        if (!TextUtils.isEmpty(url)) {
            RequestParams params = new RequestParams();
            HttpUtils http = new HttpUtils();
            http.send(HttpMethod.GET, url, params, new PayFlowLoadCallback(this));
        }
    }

    /**
     * Reports whether any installed activity resolves an ACTION_VIEW intent for the given scheme.
     * The web client checks this before launching a payment app.
     */
    public boolean checkPayWayInstalled(String scheme) {
        // 获取URL
        Uri uri = Uri.parse(scheme);

        // 创建Intent
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // 判断手机是否安装支付组件
        return intent.resolveActivity(getPackageManager()) != null;
    }

    @OnClick({R.id.paymentRecordsButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paymentRecordsButton: {
                Intent intent = new Intent(this, PaymentRecordsActivity.class);
                startActivity(intent);
                break;
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Order matters here. The views must be injected before releaseWakeLock uses them, and
        // acquireWakeLock must fill url and title first.
        acquireWakeLock();
        releaseWakeLock();
    }


}
