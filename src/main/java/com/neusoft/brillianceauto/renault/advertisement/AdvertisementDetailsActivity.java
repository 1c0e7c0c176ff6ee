/*
 * Shows an advertisement page: the title and url come from the launching Intent, the header gets
 * that title and a back handler, and the page is fetched once with a GET so that the WebView is
 * shown only if that request succeeds. acquireWakeLock must run before releaseWakeLock, because
 * the second reads the title and url that the first stores.
 */
package com.neusoft.brillianceauto.renault.advertisement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

/**
 * 广告详情activity
 */
@ContentView(R.layout.activity_advertisementdetails)
public class AdvertisementDetailsActivity extends BaseActivity {

    @ViewInject(R.id.headView)
    CustomHeadView headView;

    @ViewInject(R.id.webview)
    WebView webView;

    private String title = "";

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the annotated headView and webView fields; both are used in the next two calls, so
        // injection must come first.
        ViewUtils.inject(this);
        acquireWakeLock();
        releaseWakeLock();
    }

    private void acquireWakeLock()
    {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
        {
            title = getIntent().getStringExtra("title");
        }
        else
        {
            title = "";
        }
        url = getIntent().getStringExtra("url");
    }

    private void releaseWakeLock()
    {
        headView.setHeadTitle(title);
        headView.setLeftClickListener(new ResultCloseListener(this));
        // Kept hidden until WebPageCallBack reports success; with an empty or missing url no
        // request is sent and the page stays hidden.
        webView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url))
        {
            RequestParams params = new RequestParams();
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.GET, url, params, new WebPageCallBack(this));
        }
    }

}
