/*
 * Shows the installed app's version name and fetches the server's latest version record (version,
 * file name, description) in the background. Tapping the version button compares the two with
 * compareVersion. If the server version is newer, a confirm dialog offers the update and shows a
 * hint when the connection is not Wi-Fi. releaseWakeLock downloads the apk to apkFilePath.
 * installApk opens it with the system installer only after isSignedAsInstalledApp matches its
 * package name and signatures with the running app. A connectivity receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.NetworkUtils;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.personal_center.module.UpdateModule;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Map;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.s_versiontv)
	TextView versionText;
	@ResInject(id = R.string.personal_about, type = ResType.String)
	private String title;
	// 版本更新提示dialog
	ConfirmDialog updateDialog;
	DecimalFormat decimalFormat = new DecimalFormat("0.00"); // 保留两位小数
	private UpdateModule updateModule;// 保存对应版本信息
	private HttpHandler downloadHandler;// 从服务器下载
	private String apkFileName;// 要下载的apk名称
	/**
	 * Stays null until the version query succeeds. installApk then shows the error alert instead
	 * of installing.
	 */
	private String apkFilePath;// 下载的apk保存路径（本地）
	/**
	 * Stays null until the version query succeeds, and while null, taps on the version button do
	 * nothing.
	 */
	private String latestVersion;// 保存最新的版本号
	/**
	 * Built with this activity when the activity object is constructed, before any view exists.
	 */
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);// 监听网络状态
	LinearLayout checkNetLayout;
	ConfirmDialog alertDialog;
	/**
	 * 初始化页面各个组件
	 */
	private void acquireWakeLock() {
		// Needs ViewUtils.inject to have run, since headView, versionText and title are injected.
		// It fills the header and the installed version, then starts the version query.
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new AboutBackListener(this));
		versionText.setText(this.registerReceivers());
		checkLatestVersion();
	}
	/**
	 * 查询最新版本（版本号、安装包名、说明），供版本检测使用
	 */
	private void checkLatestVersion() {
		// The request is asynchronous, so updateModule, latestVersion, apkFileName and apkFilePath
		// stay at their previous values until onSuccess runs.
		getHttp().send(HttpMethod.GET, CustomApplication.convertURL("version"),
				CustomApplication.getRequestParamsInstance(), new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> respInfo) {
						try {
							Map<String, String> map = respInfo.parseMapData();
							// Only a "success" status fills the fields. The message value is
							// itself JSON parsed into UpdateModule, and the local path is
							// sdcardPath, a slash, then the server file name.
							if ("success".equals(map.get("status"))) {
								updateModule = JSON.parseObject(map.get("message"), UpdateModule.class);
								latestVersion = updateModule.getVersion();
								apkFileName = updateModule.getFileName();
								apkFilePath = ServerConfig.sdcardPath + "/" + apkFileName;
							}
						} catch (Exception e) {
							// A malformed response is logged and leaves the earlier values
							// untouched.
							LogUtils.e("【获取最新版本】失败... : ", e);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d("【获取最新版本】失败... : " + msg);
					}
				});
	}
	/**
	 * 下载apk到指定路径
	 */
	final void releaseWakeLock() {
		RequestParams requestParams = CustomApplication
				.getRequestParamsInstance();

		// The download URL is BASE_URL, a slash, then apkFileName. The two true flags are xUtils'
		// autoResume and autoRename options, and DownloadCallback receives this activity.
		String imgUrl = String.valueOf(ServerConfig.BASE_URL) + "/";
		LogUtils.d("downloadApk:" + imgUrl + this.apkFileName);

		this.downloadHandler = (this.getHttp()).download(imgUrl
				+ this.apkFileName, this.apkFilePath, requestParams, true,
				true, new DownloadCallback(this));
	}
	/**
	 * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0,异常发生返回-100
	 * @param version1 1234(.436..)+
	 * @param version2 1234(.43612..)+
	 * @return 
	 */
	public static int compareVersion(String version1, String version2) {
		// Both inputs must be non-empty and contain only digits and dots, otherwise the result is
		// -100. Callers should test only the sign, because a real result is a length or character
		// difference, not just plus or minus one.
		int comparisonResult = 0;
		try {
			if (version1 == null || version2 == null || "".equals(version1)
					|| "".equals(version2)
					|| !version1.matches("[0-9.]{1,}")
					|| !version2.matches("[0-9.]{1,}")) {
				comparisonResult = -100;
			} else {
				String[] version1Array = version1.split("\\.");
				String[] version2Array = version2.split("\\.");
				int version1Length = version1Array.length;
				int version2Length = version2Array.length;
				int minLen = Math.min(version1Length, version2Length);
				for (int i = 0; i < minLen; i++) {
					// Segments are compared first by length, then as strings, which orders plain
					// digit strings numerically. For "1.10" against "1.9", the second segment
					// gives 2 - 1 = 1.
					comparisonResult = version1Array[i].length()
							- version2Array[i].length();
					if (comparisonResult != 0) {
						break;
					} else {
						comparisonResult = version1Array[i]
								.compareTo(version2Array[i]);
						if (comparisonResult != 0) {
							break;
						}
					}
				}

				if (comparisonResult != 0) {
					return comparisonResult;
				} else {
					// When all shared segments match, the segment counts decide. For example,
					// "1.2.1" against "1.2" gives 3 - 2 = 1, and equal versions give 0.
					return version1Length - version2Length;
				}
			}
		} catch (Exception ex) {
			comparisonResult = -100;
		}
		return comparisonResult;
	}
	/**
	 * 获取当前应用的版本号
	 * @return
	 */
	private String registerReceivers() {
		// Returns the installed versionName, or an empty string if the package lookup fails.
		String versionName = "";
		PackageManager pm = this.getPackageManager();
		try {
			versionName = pm
					.getPackageInfo(this.getPackageName(),
							0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * 安装下载的apk
	 */
	final void installApk() {
		// A null path, an unreadable archive or a package or signature mismatch all lead to the
		// error alert instead of the installer.
		if (!this.isSignedAsInstalledApp(this.apkFilePath)) {
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(this.apkFilePath)),
				"application/vnd.android.package-archive");
		// NEW_TASK lets the installer activity start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);
	}
	/**
	 * 校验下载的apk与当前应用的包名和签名是否一致
	 */
	private boolean isSignedAsInstalledApp(String path) {
		if (path == null) {
			return false;
		}
		PackageManager pm = this.getPackageManager();
		// getPackageArchiveInfo returns null for a missing or unparsable file, which fails the
		// check.
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(path,
				PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null
				|| archiveInfo.signatures.length == 0
				|| !this.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(
					this.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element in order, so both apps must carry the same
			// signatures in the same order.
			return Arrays.equals(installedInfo.signatures,
					archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 网络连接状态监控
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter=new IntentFilter();
		// This receiver is unregistered in onDestroy, so the two calls must stay paired.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		this.registerReceiver(networkReceiver, filter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject must run before acquireWakeLock, which uses the injected views and title string.
		ViewUtils.inject(this);
		acquireWakeLock();
		// 注册网络变化监听广播
		registerNetworkReceiver();
	}
	@Override
	protected void onDestroy() {
		// 取消广播接收器
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}
	@OnClick(R.id.s_versionbtn)
	public void versionClick(View view) {
		if (latestVersion != null) {
			// Only a positive result, where the server version is newer, shows the update dialog.
			// Equal, older or malformed (-100) versions show the check-result alert instead.
			if(AboutActivity.compareVersion(this.latestVersion, this.registerReceivers())>0){
					updateDialog = new ConfirmDialog(this, R.layout.dialog_version);
					checkNetLayout=(LinearLayout) updateDialog.getContentView().findViewById(R.id.ll_checknet);
					TextView versionTextView = (TextView) updateDialog
							.getContentView().findViewById(R.id.versiontv);
					TextView summaryTextView = (TextView) updateDialog
							.getContentView().findViewById(R.id.summarytv);
					// The hint row becomes visible whenever NetworkUtils reports the connection is
					// not Wi-Fi.
					if(!NetworkUtils.getInstance().isWifiType(this)){
						checkNetLayout.setVisibility(View.VISIBLE);
					}else{
						checkNetLayout.setVisibility(View.GONE);
					}
					versionTextView.setText(this.latestVersion);
					// With no module or an empty description, the summary is set to an empty
					// string.
					if (this.updateModule != null 
							&& this.updateModule.getDescription() != null 
							&& !TextUtils.isEmpty(this.updateModule.getDescription())) {
						summaryTextView.setText(this.updateModule.getDescription());
					}else {
						summaryTextView.setText("");
					}
					updateDialog.setPositiveBtnText(getResources().getString(
							R.string.update_now));
					// The confirm and dismiss listeners each receive this activity.
					updateDialog.set$okClickLisener(new AboutConfirmClickListener(this));
					updateDialog.setNegativeBtnText(getResources().getString(
							R.string.update_later));
					updateDialog.set$cancelClickLisener(new AboutDismissClickListener(this));
					updateDialog.show();
				}else{
					showAlertDialogOk(R.string.check_newversion_result,R.string.btn_ok);
				}
		}
	}

}
