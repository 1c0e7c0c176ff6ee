/*
 * Reply handler for the logout request sent by LogoutClickListener; on transport failure and on
 * either parsed status it hides the progress dialog and closes all activities the application
 * tracks.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class LogoutRequestCallback extends RequestCallBack<String> {

	final LogoutClickListener parent;

	LogoutRequestCallback(final LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(HttpException e, String content) {
		this.parent.activity.hideProgressDialog();
		LogUtils.d("【注销】失败... : "  + content);
		this.parent.activity.getCustomApplication().removeAllActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
		this.parent.activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【注销】[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		this.parent.activity.hideProgressDialog();
		StatusModule statusModule = responseInfo
				.parseCustomData(StatusModule.class);
		// The status is checked, but both branches close all activities; unlike
		// LogoutResponseCallback, no saved login data or current vehicle is removed here.
		if ("success".equals(statusModule.getStatus())) {
			this.parent.activity.getCustomApplication().removeAllActivity();

		} else {
			this.parent.activity.getCustomApplication().removeAllActivity();
		}
	}
}
