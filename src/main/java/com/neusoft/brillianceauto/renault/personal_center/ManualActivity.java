/*
 * Lists three owner manuals; each row calls loadManual with operType "1", "2" or "3". loadManual
 * GETs /manual with that operType, reads the relative path in rt.manual and joins it to BASE_URL.
 * It then picks a title from the operType and hands both to ManualDetailsActivity through the
 * "title" and "url" extras. A progress dialog covers the request and is hidden on every finish
 * path and in onDestroy.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.Constants;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主使用手册
 */
@ContentView(R.layout.activity_manual)
public class ManualActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	CustomHeadView headView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		acquireWakeLock();// 初始化Head
	}

	/**
	 * 获取手册URL，并打开手册详情
	 * 
	 * @param operType
	 *            手册类型
	 */
	private void loadManual(final String operType) {
		RequestParams params = CustomApplication.getRequestParamsInstance();
		// The server chooses the manual by this query parameter, which is the same value the title
		// mapping below uses.
		params.addQueryStringParameter("operType", operType);
		HttpUtils http = getHttp();
		http.send(HttpMethod.GET, CustomApplication.convertURL("/manual"),
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// The progress dialog is cancellable, so the user can back out of a slow
						// request.
						showProgressDialogCanCancel();
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// Integer percentage of the bytes received, e.g. current 512 of total 2048
						// gives "25%"; the total > 0 check avoids division by zero when the length
						// is unknown.
						if (total > 0) updateProgressText(current * 100 / total + "%");
					}

					@Override
					public void onSuccess(ResponseInfo<String> respInfo) {
						hideProgressDialog();
						String str = respInfo.result.toString();
						LogUtils.i("获取手册下载链接: " + str);
						try {
							JSONObject obj = new JSONObject(str);
							int status = obj.getInt("status");
							// Compared with the literal 200; any other status falls through with
							// no message, and the progress dialog is already hidden.
							if (status == 200) {
								JSONObject jobj = obj.getJSONObject("rt");
								String url = jobj.getString("manual");
								// An operType outside "1" to "3" leaves the title empty.
								String tile = "";
								if (operType.equals("1")) {
									tile = "车主使用手册";
								} else if (operType.equals("2")) {
									tile = "经销商手册";
								} else if (operType.equals("3")) {
									tile = "我家B50车主手册";
								}

								// The path is joined to BASE_URL with no separator, so it must
								// carry its own leading slash.
								openDetail(tile, ServerConfig.BASE_URL
										+ url);

							}
						} catch (JSONException e) {
							// Missing "rt" or "manual" keys land here and are reported as
							// "code|body" before an error dialog appears.
							onFailure(null, ((int) Constants.STATUS_REPONSE_ERROR)
									+ "|" + respInfo.result);
							showAlertDialogOk(
									getString(R.string.request_error_prompt),
									getString(R.string.btn_ok));
						}catch (Exception e) {
							onFailure(null, ((int) Constants.STATUS_REPONSE_ERROR)
									+ "|" + respInfo.result);
							showAlertDialogOk(
									getString(R.string.request_error_prompt),
									getString(R.string.btn_ok));
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
						showAlertDialogOk(
								getString(R.string.request_error_prompt),
								getString(R.string.btn_ok));
					}
				});
	}

	/**
	 * 打开手册详情界面
	 */
	final void openDetail(String title, String url) {
		Intent intent = new Intent();
		intent.setClass(ManualActivity.this, ManualDetailsActivity.class);
		// These extra keys must match the ones ManualDetailsActivity reads in its acquireWakeLock.
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	/**
	 * 初始化Head
	 */
	private void acquireWakeLock() {
		headView.setHeadTitle(getResources().getString(
				R.string.personal_manual));
		headView.setLeftClickListener(new ManualCloseListener(this));
	}

	/**
	 * 按钮点击
	 */
	@OnClick({ R.id.manualll1, R.id.manualll2, R.id.manualll3 })
	public void clickLL(View v) {
		switch (v.getId()) {
		case R.id.manualll1:
			loadManual("1");
			break;
		case R.id.manualll2:
			loadManual("2");
			break;
		case R.id.manualll3:
			loadManual("3");
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is hidden before the activity is destroyed, so it does not outlive
		// its window if the request is still running.
		hideProgressDialog();
		super.onDestroy();
	}
}
