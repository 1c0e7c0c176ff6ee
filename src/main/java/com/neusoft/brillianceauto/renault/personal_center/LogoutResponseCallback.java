/*
 * Reply handler for the logout request from LogoutConfirmListener. A transport failure leaves the
 * user on the current screen with a network-error alert; a "success" status clears the current
 * vehicle and two saved login entries, closes all tracked activities and starts LoginActivity,
 * while any other status shows the server's message.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.login.LoginActivity;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class LogoutResponseCallback extends RequestCallBack<String> {
	final LogoutConfirmListener parent;

	LogoutResponseCallback(final LogoutConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(HttpException e, String content) {
		this.parent.activity.hideProgressDialog();
		this.parent.activity.showAlertDialogOk(this.parent.activity.getString(R.string.network_error_prompt),this.parent.activity.getString(R.string.btn_ok));
		LogUtils.d("【注销】失败... : " + content);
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
		if ("success".equals(statusModule.getStatus())) {
			CustomApplication.setmVehicleModule(null);
			CustomApplication.removeData("USER_USERNAME_PWD");
			CustomApplication.removeData("USER_USERNAME_ATL");
			Intent intent = new Intent();
			// All tracked activities are closed before startActivity; the activity reference is
			// still used as the Context for the new intent after removeAllActivity.
			this.parent.activity.getCustomApplication()
					.removeAllActivity();

			intent.setClass(this.parent.activity, LoginActivity.class);
			this.parent.activity.startActivity(intent);
			
		} else {
			this.parent.activity.showAlertDialogOk(statusModule.getMessage(),this.parent.activity.getString(R.string.btn_ok));
		}
		// Runs after both branches, so configHolder is logged out even when the server reports a
		// non-success status.
		CustomApplication.configHolder.logout(null);
	}
}
