/*
 * Lists the users the current user has blocked. onCreate injects the views and sets up the header
 * once. onResume calls releaseWakeLock each time the screen returns, so the list reloads after
 * BlackDetailActivity removes someone. The GET response's "rt" array is parsed by
 * JsonParser.parseBlackUsers into UserInfoModule items, which feed a BlackListAdapter on the
 * ListView. An empty result shows a toast and closes the screen.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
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
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.Constants;
import com.neusoft.brillianceauto.renault.core.common.JsonParser;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 黑名单界面 。
 */
@ContentView(R.layout.activity_blacklist)
public class BlackListActivity extends BaseActivity {
	
	@ResInject(id = R.string.black_list, type = ResType.String)
	private String title;
	
	@ViewInject(R.id.headView)
	CustomHeadView headView;
	
	@ViewInject(R.id.mainListView)
	ListView mainListView;
	
	BlackListAdapter adapter;
	
	/**
	 * Replaced on every successful load; it stays null until the first response arrives.
	 */
	List<UserInfoModule> blackUsers = null;

	/**
	 * create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewUtils.inject(this);

		// step1 初始化head
		acquireWakeLock();
	}
	
	/**
	 * Loading here rather than in onCreate refreshes the list whenever the user comes back from a
	 * detail screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// step2 初始化界面 （调接口）
		releaseWakeLock();
	}

	private void acquireWakeLock() {
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new BlackListBackListener(this));
	}

	private void releaseWakeLock() {
		try {
			RequestParams params = CustomApplication.getRequestParamsInstance();
			
			// A cache expiry of 0 keeps this GET from being answered from the HTTP cache, so
			// removals made elsewhere show up on reload.
			getHttp().configCurrentHttpCacheExpiry(0L).send(HttpMethod.GET,
					CustomApplication.convertURL("roster/"+CustomApplication.getUserInfo().getId()+"/block"),
					params, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> respInfo) {
							hideProgressDialog();
							String reqStr = respInfo.result.toString();
							try {
								JSONObject root = new JSONObject(reqStr);
								int status = root.getInt("status");
								if (status == Constants.STATUS_REPONSE_SUCCESS) {
									JSONArray rt = root.getJSONArray("rt");
									blackUsers = JsonParser.parseBlackUsers(rt);
									// A null or empty list closes the screen, and return skips
									// building the adapter; for example, removing the last blocked
									// user and coming back makes the reload return an empty array,
									// so the list exits.
									if (blackUsers == null || blackUsers.size() < 1) {
										Toast.makeText(BlackListActivity.this, "没有黑名单用户", Toast.LENGTH_SHORT).show();
										finish();
										return;
									}
									// A new adapter is built on every load instead of updating the
									// old one's data.
									adapter = new BlackListAdapter(BlackListActivity.this, blackUsers);
									mainListView.setAdapter(adapter);
								} else {
									// 错误信息
									onFailure(null, (status) + "|" + reqStr);
									// 显示错误代码
									showAlertDialogOk(getString(R.string.request_error_prompt),
											getString(R.string.btn_ok));
								}
							} catch (Exception e) {
								// Any parse problem, such as a missing "rt" key, is reported
								// through onFailure as "code|body", so it is logged like a network
								// error.
								onFailure(null, ((int) Constants.STATUS_REPONSE_ERROR) + "|"
										+ respInfo.result);
								showAlertDialogOk(getString(R.string.request_error_prompt),
										getString(R.string.btn_ok));
								e.printStackTrace();
							}	
						}

						@Override
						//網絡請求失敗時調用此方法 
						public void onFailure(HttpException arg0, String arg1) {
							hideProgressDialog();
							showAlertDialogOk(getString(R.string.request_error_prompt),
									getString(R.string.btn_ok));
							LogUtils.e("【黑名单查询】失败... " + arg1);
						}

					});

		} catch (Exception e) {
			// Covers exceptions thrown while building or sending the request itself.
			hideProgressDialog();
			showAlertDialogOk(
					getString(R.string.request_error_prompt),
					getString(R.string.btn_ok));
			LogUtils.e("【黑名单查询】失败... : ", e);
		} 
	
	}


	 

}
