/*
 * Handles the reply to the SMS verification code check started from the splash screen. A progress
 * dialog is shown in onStart and hidden on both failure and success. A "success" status builds the
 * login JSON from the userName and password captured at construction and passes it to
 * activity.parseAndLogin. Each failure kind shows a one-button alert with its own listener, and
 * every one of those listeners sends the user back to the login screen. The four kinds are a
 * network error, a server message, a generic request error and an exception while handling the
 * reply.
 */
package com.neusoft.brillianceauto.renault;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.Map;

/**************************************************************************
 * 说明: 短信验证码请求回调
 *************************************************************************/
class SmsVerifyCallback extends RequestCallBack<String> {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	/**
	 * Captured at construction so the login JSON can still be built when the reply arrives later.
	 */
	private final String userName;
	private final String password;
	/********************************************
	 * 构造函数
	 *******************************************/
	SmsVerifyCallback(SplashActivity activity, String userName, String password) {
		this.activity = activity;
		this.userName = userName;
		this.password = password;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onFailure(HttpException e, String arg1) {
		// 隐藏进度圈
		activity.hideProgressDialog();
		// 提示错误信息
		activity.showAlertDialogOk(
				activity.getString(R.string.network_error_prompt),
				activity.getString(R.string.btn_ok),
				new SmsNetworkErrorOkListener(this));
		// 写入日志
		LogUtils.e("【验证验证码】[短信验证码] 请求失败: " + e.getExceptionCode() + " " + arg1, e);
	}

	@Override
	public void onStart() {
		// 显示进度圈
		activity.showProgressDialog(R.string.loading_msg);
		// 写入日志
		LogUtils.d("【验证验证码】[短信验证码] 请求... " + this.getRequestUrl());
	}

	/**
	 * The spinner is hidden first, so it is gone before any alert appears or the login step
	 * begins.
	 */
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// 隐藏进度圈
		activity.hideProgressDialog();
		// 写入日志
		LogUtils.d("【验证验证码】[短信验证码] [回应]... : " + info.result);
		// 解析JSON
		try {
			// Parsing and every later step sit inside the try, so a malformed reply or an
			// exception from parseAndLogin ends in the generic error alert with
			// SmsExceptionOkListener.
			Map<String, String> dataMap = info.parseMapData();
			// 验证通过
			if ("success".equals(dataMap.get("status"))) {
				// 构造参数
				JsonParams jsonParams = new JsonParams();
				// 增加参数
				jsonParams.addKeyValueParam("name", userName);
				// The JSON passed to parseAndLogin carries exactly the keys "name" and "pwd".
				jsonParams.addKeyValueParam("pwd", password);
				// 转换为JSON字符串
				String json = jsonParams.conver2StringJson();
				// 准备登录
				activity.parseAndLogin(json);
				// 写入日志
				LogUtils.d("【验证验证码】[短信验证码] 请求成功...");
			}
			// 包含错误信息
			else {
				// 验证失败
				if (dataMap.containsKey("message")
						&& !TextUtils.isEmpty(dataMap.get("message"))) {
					// 提示错误信息
					activity.showAlertDialogOk(dataMap.get("message"),
							activity.getString(R.string.btn_ok),
							new SmsFailureOkListener(this));
					// 写入日志
					LogUtils.w("【验证验证码】[短信验证码] 请求失败 : " + dataMap.get("message"));
				}
				// 包含错误信息
				else {
					// 提示错误信息
					activity.showAlertDialogOk(
							activity.getString(R.string.request_error_prompt),
							activity.getString(R.string.btn_ok),
							new SmsRequestErrorOkListener(this));
					// 写入日志
					LogUtils.w("【验证验证码】[短信验证码] 请求失败 ");
				}

			}
		} catch (Exception e) {
			// 提示错误信息
			activity.showAlertDialogOk(
					activity.getString(R.string.request_error_prompt),
					activity.getString(R.string.btn_ok),
					new SmsExceptionOkListener(this));
			// 写入日志
			LogUtils.w("【验证验证码】[短信验证码] 请求失败 ", e);
		}
	}

}
