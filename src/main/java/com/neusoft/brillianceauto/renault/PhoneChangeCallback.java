/*
 * Handles the reply to the new-phone check that SplashActivity posts before auto-login. onStart
 * shows a progress dialog, and both onSuccess and onFailure hide it before doing anything else. A
 * success status with message 1 stores the credentials on the activity and opens its code dialog.
 * Message 0 builds a name and pwd JSON body and calls the activity's auto-login. Any other outcome
 * shows an alert whose listener opens the login screen.
 */
package com.neusoft.brillianceauto.renault;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.Map;

class PhoneChangeCallback extends RequestCallBack<String> {
	/**
	 * These are the credentials the check request was sent with, kept to build the login body or
	 * to store on the activity.
	 */
	private final String userName;
	private final String password;
	final SplashActivity owner;

	PhoneChangeCallback(SplashActivity owner, String name, String pwd) {
		this.owner = owner;
		this.userName = name;
		this.password = pwd;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.owner.hideProgressDialog();
		this.owner.showAlertDialogOk(
				this.owner.getString(R.string.network_error_prompt),
				this.owner.getString(R.string.btn_ok),
				new PhoneChangeFailureClickListener(this));

		// Logs the xUtils exception code with the message; the alert above leads to the login
		// screen once its button is pressed.
		LogUtils.e(
				"【查询用户是否换手机】[查询用户是否换手机] 请求失败: " + error.getExceptionCode()
						+ " " + msg, error);
	}

	@Override
	public void onStart() {
		this.owner.showProgressDialog(R.string.loading_msg);

		LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] 请求... " + getRequestUrl());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.owner.hideProgressDialog();

		LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] [回应]... : " + (String) responseInfo.result);

		// parseMapData runs before the try, so a failure there is not caught by this handler;
		// failures after it show the exception alert.
		Map message = responseInfo.parseMapData();

		try {
			Object status = message.get("status");

			if ("success".equals(status)) {
				LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] 请求成功...");
				// The cast to CharSequence throws for a non-string message, and the catch below
				// turns that into an alert.
				if(message.containsKey("message")
						&& !TextUtils.isEmpty((CharSequence)message.get("message"))
						&& "1".equals(message.get("message"))){
					// Stored before the dialog opens because requestVerifyCode builds its URL from
					// the owner's phone field.
					this.owner.phone = this.userName;
					this.owner.password = this.password;
					
					this.owner.codeDialog.show();
				} else if(message.containsKey("message")
						&& !TextUtils.isEmpty((CharSequence)message.get("message"))
						&& "0".equals(message.get("message"))){
					// This login body uses the key pwd, whereas the check request sent passwd.
					JsonParams jsonParams = new JsonParams();
					jsonParams.addKeyValueParam("name", this.userName);
					jsonParams.addKeyValueParam("pwd", this.password);
					String jsonParm = jsonParams.conver2StringJson();
					SplashActivity.callAutoLogin(this.owner, jsonParm);
				} else {

					this.owner.showAlertDialogOk(
							this.owner.getString(R.string.request_error_prompt),
							this.owner.getString(R.string.btn_ok),
							new PhoneChangeSuccessClickListener(this));
					LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败 ");
				}

			} else if ((message.containsKey("message"))
					&& (!TextUtils.isEmpty((CharSequence) message.get("message")))) {
				// A non-success status that carries a text message shows the server's own text to
				// the user.
				this.owner.showAlertDialogOk((String) message.get("message"),
						this.owner.getString(R.string.btn_ok),
						new PhoneChangeMessageClickListener(this));

				LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败 : "
						+ (String) message.get("message"));
			} else {
				this.owner.showAlertDialogOk(
						this.owner.getString(R.string.request_error_prompt),
						this.owner.getString(R.string.btn_ok),
						new PhoneChangeErrorClickListener(this));

				LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败 ");
			}
		} catch (Exception e) {
			this.owner.showAlertDialogOk(
					this.owner.getString(R.string.request_error_prompt),
					this.owner.getString(R.string.btn_ok),
					new PhoneChangeExceptionClickListener(this));

			LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败  ", e);
		}

	}

}
