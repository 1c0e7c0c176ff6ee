/*
 * Checks the security password for AccreditActivity before authorization is submitted. onStart
 * shows a loading dialog. A "success" status calls submitAuthorization without hiding the dialog,
 * so it stays up while that call runs. Any other status, a parse error or a network failure hides
 * the dialog and shows one OK alert.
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
 * 验证安防密码
 * 
 */
class VerifyPasswordCallback extends RequestCallBack<String> {
		
		final AccreditActivity activity;
		
		VerifyPasswordCallback(final AccreditActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onFailure(HttpException error, String msg) {
			activity.hideProgressDialog();
			activity.showAlertDialogOk(activity.getString(R.string.network_error_prompt),
					activity.getString(R.string.btn_ok));
			LogUtils.d("【验证安防密码】失败... : " + msg);
		}
		
		@Override
		public void onStart() {
			super.onStart();
			activity.showProgressDialog(R.string.loading_msg);
			LogUtils.d("【验证安防密码】[请求]...");
		}
		
		@SuppressWarnings({ "unchecked" }) @Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			try {
				// The unchecked cast lets status and message be read as Objects; message is then
				// cast to String when it is shown.
				Map<String, Object> map = (Map<String, Object>) responseInfo.parseMapData();
				if ("success".equals(map.get("status"))) {
					activity.submitAuthorization();
				} else {
					LogUtils.d("【获取最新版本】[失败]..." + (String) map.get("message"));
					activity.showAlertDialogOk((String) map.get("message"), activity.getString(R.string.btn_ok));
					activity.hideProgressDialog();
				}
			} catch (Exception e) {
				LogUtils.e("【验证安防密码】失败... : ", e);
				activity.hideProgressDialog();
				activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
			}
		}
	}
