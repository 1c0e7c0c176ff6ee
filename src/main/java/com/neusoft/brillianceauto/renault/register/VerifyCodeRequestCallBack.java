/*
 * Handles the SMS code request. The countdown starts when the request starts, not when the server
 * replies. A status other than "success", or a transport failure, shows a message to the user.
 */
package com.neusoft.brillianceauto.renault.register;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class VerifyCodeRequestCallBack extends RequestCallBack<String> {

	final RegisterActivity activity;

	VerifyCodeRequestCallBack(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		LogUtils.d("【注册】[短信验证码] 请求...");
		// 2 * 60 * 1000 gives 120000 ms with a tick every 1000 ms. The timer is stored on the
		// activity so the back button can cancel it.
		activity.countDownTimer = new VerifyCodeCountDownTimer(this,
				2 * 60 * 1000, 1000);
		activity.countDownTimer.start();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d("【注册】[短信验证码] [回应]... : " + responseInfo.result);
		Map map = responseInfo.parseMapData();
		if ("success".equals(map.get("status"))) {
			LogUtils.d("【注册】[短信验证码] 请求成功...");
		} else {
			activity.showAlertDialogOk((String) map.get("message"),
					R.string.btn_ok);
			LogUtils.w("【注册】[短信验证码] 请求失败 : " + map.get("message"));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The countdown started in onStart keeps running after a failure, so the button stays
		// disabled until the countdown ends or the screen closes.
		activity.showAlertDialogOk(msg,
				R.string.btn_ok);
		LogUtils.e("【注册】[短信验证码] 请求失败: " + error.getExceptionCode()
				+ " " + msg, error);
	}
}
