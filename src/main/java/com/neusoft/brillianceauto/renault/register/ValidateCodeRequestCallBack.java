/*
 * Handles the phone-and-code check sent from onRegister. It shows a progress dialog while waiting.
 * A "status" of "success" opens the password dialog, which is the only route to submitRegister,
 * and any other status shows the server's "message".
 */
package com.neusoft.brillianceauto.renault.register;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class ValidateCodeRequestCallBack extends RequestCallBack<String> {

	final RegisterActivity activity;

	ValidateCodeRequestCallBack(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LogUtils.d("【注册】[验证码验证] 请求...");
		activity.showProgressDialog(R.string.loading_msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d("【注册】[验证码验证] [回应]... : " + responseInfo.result);
		activity.hideProgressDialog();
		Map map = responseInfo.parseMapData();
		if ("success".equals(map.get("status"))) {
			LogUtils.d("【注册】[验证码验证] 成功...");
			// 弹出密码设定框
			activity.passwordDialog.show();
		} else {
			// The button label is passed here as resolved text, while the other callbacks pass the
			// resource id.
			activity.showAlertDialogOk((String) map.get("message"),
					activity.getString(R.string.btn_ok));
			LogUtils.d("【注册】[验证码验证] " + map.get("message"));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideProgressDialog();
		// On a transport failure, the library's message text is shown to the user as it is.
		activity.showAlertDialogOk(msg, R.string.btn_ok);
		LogUtils.e("【注册】[验证码验证] 请求失败: " + error.getExceptionCode()
				+ " " + msg, error);
	}
}
