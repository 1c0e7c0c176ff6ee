/*
 * Handles the reply to the account-creation POST. A progress dialog covers the request. A "status"
 * of "success" shows a toast, dismisses the password dialog and closes the register screen. Any
 * other status shows the server's "message" and leaves the dialog open so the user can retry.
 */
package com.neusoft.brillianceauto.renault.register;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class RegisterRequestCallBack extends RequestCallBack<String> {

	final RegisterActivity activity;

	RegisterRequestCallBack(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LogUtils.d("【注册】注册请求...");
		activity.showProgressDialog(R.string.loading_msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d("【注册】 [回应]... : " + responseInfo.result);
		activity.hideProgressDialog();
		Map map = responseInfo.parseMapData();
		if ("success".equals(map.get("status"))) {
			LogUtils.d("【注册】成功...");
			activity.showToask(R.string.register_ok);
			// The dialog is dismissed before finish so that it is not left showing over a closing
			// activity.
			activity.passwordDialog.dismiss();
			// 关闭注册界面
			activity.finish();
		} else {
			activity.showAlertDialogOk((String) map.get("message"),
					R.string.btn_ok);
			LogUtils.w("【注册】失败 : " + map.get("message"));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Transport failures show a fixed network error prompt instead of the library's message.
		activity.hideProgressDialog();
		activity.showAlertDialogOk(R.string.network_error_prompt,
				R.string.btn_ok);
		LogUtils.e("【注册】失败: " + error.getExceptionCode() + " " + msg, error);
	}
}
