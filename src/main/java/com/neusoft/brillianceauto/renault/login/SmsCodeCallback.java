/*
 * Callback for the SMS verification-code request: at request start it puts a new 120-second
 * countdown with one-second steps on the LoginActivity and starts it, and on completion it logs
 * the reply and alerts the user on a network failure or any non-success reply.
 */
package com.neusoft.brillianceauto.renault.login;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

/**
 * 获取短信验证码的回调,通过onStart开启定时器
 */
class SmsCodeCallback extends RequestCallBack<String> {

	LoginActivity activity;

	SmsCodeCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException paramHttpException, String paramString) {
		activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
		LogUtils.e("【忘记密码】[短信验证码] 请求失败: " + paramHttpException.getExceptionCode() + " " + paramString, paramHttpException);
	}

	@Override
	public void onStart() {
		LogUtils.d("【忘记密码】[短信验证码] 请求... " + getRequestUrl());
		// The timer is created when the request starts, not on success, and nothing here cancels
		// it when the request fails.
		activity.countDownTimer = new SmsCountDownTimer(SmsCodeCallback.this, 120000, 1000);// 总时长120s,间隔1s
		activity.countDownTimer.start();
	}

	@Override
	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		LogUtils.d("【忘记密码】[短信验证码] [回应]... : " + paramResponseInfo.result);
		Map<String, Object> rspmap = paramResponseInfo.parseMapData();
		// Success means the status entry equals the string success; otherwise a non-empty message
		// from the server is shown, and failing that a generic error prompt.
		if ("success".equals(rspmap.get("status"))) {
			LogUtils.d("【忘记密码】[短信验证码] 请求成功...");
		} else if (rspmap.containsKey("message") && !TextUtils.isEmpty((String) rspmap.get("message"))) {
			activity.showAlertDialogOk((String) rspmap.get("message"), R.string.btn_ok);
			LogUtils.w("【忘记密码】[短信验证码] 请求失败 : " + (String) rspmap.get("message"));
		} else {
			activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
			LogUtils.w("【忘记密码】[短信验证码] 请求失败");
		}

	}

}
