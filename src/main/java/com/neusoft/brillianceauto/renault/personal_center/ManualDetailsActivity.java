/*
 * Shows one manual. acquireWakeLock reads the "title" and "url" extras, then releaseWakeLock sets
 * the header, hides the WebView and, if a url is present, downloads the page with a fresh
 * HttpUtils. On success, the HTML text is handed to the WebView with JavaScript disabled and the
 * view is made visible. On failure, or with no url, the WebView stays hidden.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

/**
 * 手册详情
 */
@ContentView(R.layout.activity_manualdetails)
public class ManualDetailsActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	CustomHeadView headView;

	@ViewInject(R.id.webview)
	WebView webView;
	
	String url;
	
	private String title = "" ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		// step1 读取参数
		acquireWakeLock();
		// step2 初始化页面
		releaseWakeLock();
	}

	/**
	 * 读取标题和手册地址
	 */
	private void acquireWakeLock() {
		// A null or empty title becomes "", so setHeadTitle never receives null.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			title = getIntent().getStringExtra("title");
		} else {
			title = "";
		}
		// May be null; releaseWakeLock then skips the download entirely.
		url = getIntent().getStringExtra("url");
	}
	
	/**
	 * 初始化页面 。
	 */
	private void releaseWakeLock() {
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new ManualDetailsCloseListener(this));
		// Hidden until content arrives, so a failed load leaves an empty screen rather than a
		// blank WebView.
		webView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(url)) {
			RequestParams params = new RequestParams();
			// A new HttpUtils and empty RequestParams are used here instead of getHttp and the
			// shared request params used by the other screens.
			HttpUtils http = new HttpUtils();
			http.send(HttpMethod.GET, url, params, new RequestCallBack<String>() {

				@Override
				public void onStart() {
					showProgressDialogCanCancel();
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					hideProgressDialog();
					webView.setVisibility(View.VISIBLE);
					WebSettings ws = webView.getSettings();
					 // JavaScript is off for this content, unlike the disclaimer page.
					 ws.setJavaScriptEnabled(false);
					 // The HTML is loaded as a string with a null base URL, so relative links
					 // inside it have no server address to resolve against.
					 webView.loadDataWithBaseURL(null, arg0.result, "text/html", "UTF-8" , null);  
				}

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					// Failure only removes the progress dialog; no error message is shown and the
					// WebView remains hidden.
					hideProgressDialog();
					
				}
			});
		}
	
	}
	

}
