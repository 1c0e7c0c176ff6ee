/*
 * Handles the logout request from the main screen and shows a progress dialog when it starts. On
 * failure, and on a parsed response with either status, it hides the dialog and removes all
 * activities tracked by the application. It then ends the process with System.exit(0).
 */
package com.neusoft.brillianceauto.renault;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class LogoutCallBack extends RequestCallBack<String> {
	final MainActivity activity;

	LogoutCallBack(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideProgressDialog();
		activity.getCustomApplication().removeAllActivity();
		LogUtils.d("【注销】失败... : " + msg);
		System.exit(0);
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【注销】[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideProgressDialog();
		// The dialog is hidden before parsing, so a parse error still leaves it hidden.
		StatusModule logoutModule = responseInfo
				.parseCustomData(StatusModule.class);
		if ("success".equals(logoutModule.getStatus())) {
			activity.getCustomApplication().removeAllActivity();
			System.exit(0);
		} else {
			activity.getCustomApplication().removeAllActivity();
			System.exit(0);
		}
	}

}
