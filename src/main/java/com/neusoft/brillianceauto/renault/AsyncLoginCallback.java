/*
 * Handles the reply to the SMS code request made for a login from another device. A "success"
 * status starts the shared CountdownTimer singleton. A network failure or an error reply shows a
 * one-button alert on SplashActivity. An error reply with a non-empty "message" shows that text;
 * otherwise the generic request-error string is used. None of the branches navigates or changes
 * activity fields; the only visible effects are the alert or the timer start.
 */
package com.neusoft.brillianceauto.renault;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.core.common.CountdownTimer;

import java.util.Map;

/**************************************************************************
 * 说明:异地登录回调
 *************************************************************************/
class AsyncLoginCallback extends RequestCallBack<String> {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	/********************************************
	 * 构造函数
	 *******************************************/
	AsyncLoginCallback(SplashActivity activity) {
		this.activity = activity;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onFailure(HttpException e, String arg1) {
		// 提示错误信息
		activity.showAlertDialogOk(R.string.network_error_prompt,
				R.string.btn_ok);
		// 写入日志
		LogUtils.e("【异地登录】[短信验证码] 请求失败: " + e.getExceptionCode() + " " + arg1, e);
	}

	@Override
	public void onStart() {
		// 写入日志
		LogUtils.d("【异地登录】[短信验证码] 请求... " + this.getRequestUrl());
	}

	/**
	 * The status is compared as "success".equals(...), so a missing status key is handled as an
	 * error reply rather than throwing.
	 */
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// 写入日志
		LogUtils.d("【异地登录】[短信验证码] [回应]... : " + info.result);
		// 解析JSON
		Map<String, String> dataMap = info.parseMapData();
		// 验证通过
		if ("success".equals(dataMap.get("status"))) {
			// 写入日志
			LogUtils.d("【异地登录】[短信验证码] 请求成功...");
			// 启动计时器
			CountdownTimer.getInstance().start();
		}
		// 包含错误信息
		else {
			// 验证失败
			if (dataMap.containsKey("message")
					&& !TextUtils.isEmpty(dataMap.get("message"))) {
				// 提示错误信息
				activity.showAlertDialogOk(dataMap.get("message"),
						R.string.btn_ok);
				// 写入日志
				LogUtils.w("【异地登录】[短信验证码] 请求失败 : " + dataMap.get("message"));
			}
			// 包含错误信息
			else {
				// 提示错误信息
				activity.showAlertDialogOk(R.string.request_error_prompt,
						R.string.btn_ok);
				// 写入日志
				LogUtils.w("【异地登录】[短信验证码] 请求失败");
			}

		}
	}

}
