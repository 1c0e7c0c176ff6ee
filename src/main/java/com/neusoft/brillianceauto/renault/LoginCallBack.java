/*
 * Handles the automatic-login request started from the splash screen; onStart shows a progress
 * dialog. On a success status, onSuccess performs the login and stores the parsed user info,
 * timeout and model list in shared static state. It then binds push and starts the vehicle query,
 * whose callback continues the flow. Network errors, missing data, exceptions and the three known
 * error statuses hide the progress dialog and show an OK dialog whose listener calls gotoLogin.
 */
package com.neusoft.brillianceauto.renault;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.core.common.DateUtils2;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.login.LoginHelper;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.Map;

class LoginCallBack extends RequestCallBack<String> {
	final SplashActivity activity;

	LoginCallBack(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.w("【自动登录】失败: "
				+ error.getExceptionCode() + " " + msg, error);
		activity.hideProgressDialog();
		activity.showAlertDialogOk(
				activity.getString(R.string.network_error_prompt),
				activity.getString(R.string.btn_ok),
				new LoginNetworkFailureListener(this));
	}

	@Override
	public void onStart() {
		activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【自动登录】[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			// parseMapData may throw; the catch below turns that into the generic request-error
			// dialog.
			Map<String, String> map = responseInfo.parseMapData();
			LogUtils.d("【自动登录】[回应]: "
					+ responseInfo.result);
			if ("success".equals(map
					.get("status"))) {
				// Login is done before the user info is parsed, so it takes place even when
				// loginInfo is missing or cannot be parsed.
				LoginHelper.doLogin(activity.getApplicationContext(),
						responseInfo);
				LogUtils.d("【自动登录】成功...");
				activity.updateProgressText(R.string.login_prompt_query_userinfo);
				if (map.containsKey("loginInfo")) {
					UserInfoModule userInfo = JsonParams.parseCustomData(
							map.get("loginInfo"),
							UserInfoModule.class);
					if (null != userInfo) {
						// The server timeout is in seconds: 1800 becomes 1,800,000 ms, while zero
						// or a negative value keeps the current CustomApplication.timeoutMillis.
						if (userInfo.getTimeout() > 0) {
							// 自动注销时间
							CustomApplication.timeoutMillis = userInfo
									.getTimeout() * 1000;
						}
						// 赋值modelFuncs到ModelFuncChecker
						if (userInfo.getModelList() != null) {
							// A null model list leaves any earlier ModelFuncChecker.modelFuncs in
							// place.
							ModelFuncChecker.modelFuncs = userInfo
									.getModelList();
						}
						// loginTime is derived from loginDate before the user is stored, so the
						// shared user info already carries it.
						userInfo.setLoginTime(DateUtils2
								.dateTime2UTC(userInfo.getLoginDate()));
						CustomApplication.setUserInfo(userInfo);
						LogUtils.d("【自动登录】用户信息... "
								+ userInfo.toString());
						// 根据用户信息绑定推送
						activity.sendPushCidBinding(userInfo);
						// 获取用户车辆信息,并跳转到主界面
						SplashActivity.callQueryVehicle(activity, userInfo);
					} else {
						activity.hideProgressDialog();
						activity.showAlertDialogOk(
								activity.getString(R.string.request_error_prompt),
								activity.getString(R.string.btn_ok),
								new LoginUserInfoMissingListener(this));
					}
				} else {
					activity.hideProgressDialog();
					activity.showAlertDialogOk(
							activity.getString(R.string.request_error_prompt),
							activity.getString(R.string.btn_ok),
							new LoginInfoMissingListener(this));
				}
			} else {
				activity.hideProgressDialog();
				// Any status other than success and the three checked here hides the progress
				// dialog but shows no alert and stays on the splash.
				if ("nameNoExist".equals(map.get("status"))) {
					activity.showAlertDialogOk(
							activity.getString(R.string.login_username_not_found),
							activity.getString(R.string.btn_ok),
							new UsernameNotFoundListener(this));
					LogUtils.d("【登录】用户名不存在...");
				} else if ("passwordError".equals(map
						.get("status"))) {
					activity.showAlertDialogOk(
							activity.getString(R.string.login_password_error),
							activity.getString(R.string.btn_ok),
							new PasswordErrorListener(this));
					LogUtils.d("【登录】密码错误...");
				} else if ("loginFailure".equals(map
						.get("status"))) {
					activity.showAlertDialogOk(
							activity.getString(R.string.request_error_prompt),
							activity.getString(R.string.btn_ok),
							new LoginSystemErrorListener(this));
					LogUtils.d("【登录】系统错误...");
				}
			}
		} catch (Exception e) {
			LogUtils.e("【自动登录】失败... : ", e);
			activity.hideProgressDialog();
			activity.showAlertDialogOk(
					activity.getString(R.string.request_error_prompt),
					activity.getString(R.string.btn_ok),
					new LoginExceptionListener(this));
		}
	}

}
