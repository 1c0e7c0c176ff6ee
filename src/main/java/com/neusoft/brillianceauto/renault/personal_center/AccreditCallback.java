/*
 * Handles the result of the authorization request for AccreditActivity. Its onStart only logs,
 * while every outcome first hides the activity's progress dialog and then shows one OK alert. That
 * alert is a network error, the server's message, a generic request error, or a success notice
 * whose OK button closes the screen through AccreditFinishListener.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

/**
 * 
 * 授权
 * 
 */
class AccreditCallback extends RequestCallBack<String> {
		
		final AccreditActivity activity;
		
		AccreditCallback(final AccreditActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onFailure(HttpException error, String msg) {
			activity.hideProgressDialog();
			activity.showAlertDialogOk(activity.getString(R.string.network_error_prompt), activity.getString(R.string.btn_ok));
			LogUtils.d("【授权】失败... : " + msg);
		}
		
		@Override
		public void onStart() {
			super.onStart();
			LogUtils.d("【授权】[请求]...");
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			activity.hideProgressDialog();
			try {
				// A response that cannot be parsed as a map throws here and falls to the catch,
				// which shows the generic request error.
				Map<String, String> map = responseInfo.parseMapData();
				String status = map.get("status");
				if ("success".equals(status)) {
					activity.showAlertDialogOk(activity.getString(R.string.accredit_success), activity.getString(R.string.btn_ok),
							new AccreditFinishListener(this));
				} else {
					activity.showAlertDialogOk(map.get("message"), activity.getString(R.string.btn_ok));
				}
				
			} catch (Exception e) {
				LogUtils.e("【授权】失败... : ", e);
				activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt),
						activity.getString(R.string.btn_ok));
			}
		}
	}
