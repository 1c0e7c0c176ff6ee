/*
 * Shows the disclaimer page in a WebView. onCreate sets up the header first, then loads BASE_URL +
 * "/disclaimerLiability" with JavaScript on, zoom allowed and caching off, so every visit fetches
 * the page again.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

/**
 * 免责声明 。
 */
@ContentView(R.layout.activity_declaration)
public class DeclarationActivity extends BaseActivity {
	@ResInject(id = R.string.personal_declaration, type = ResType.String)
	private String title;
	@ViewInject(R.id.headView)
	CustomHeadView headView;

	@ViewInject(R.id.webview)
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		acquireWakeLock();// 初始化Head
		releaseWakeLock();// 初始化页面
	}

	/**
	 * 初始化Head。
	 */
	private void acquireWakeLock() {
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new DeclarationCloseListener(this));
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void releaseWakeLock() {
		String url = ServerConfig.BASE_URL + "/"
				+ "disclaimerLiability";
		LogUtils.d("url=" + url);

		WebSettings ws = webView.getSettings();
		ws.setSupportZoom(true);// 支持缩放
		ws.setBuiltInZoomControls(true);// 启用内置缩放装置
		// Pinch zoom stays available through the built-in controls while the on-screen zoom
		// buttons are hidden.
		ws.setDisplayZoomControls(false);// 不显示缩放按钮
		// Together with setUseWideViewPort below, this lays the page out at its full width and
		// then fits that width to the screen.
		ws.setLoadWithOverviewMode(true);
		ws.setJavaScriptEnabled(true);// 启用JS脚本
		ws.setUseWideViewPort(true);// 可任意比例缩放
		// LOAD_NO_CACHE makes each opening request the page from the server instead of a stored
		// copy.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

		// Starts at 100 percent scale instead of letting the WebView choose one.
		webView.setInitialScale(100);
		webView.loadUrl(url);

		// 把scrollbar隐藏起来
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// With a WebViewClient set, link navigation stays inside this WebView instead of being
		// handed to another app.
		webView.setWebViewClient(new WebViewClient());
	}

}
