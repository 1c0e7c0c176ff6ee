/*
 * Dialog button handler that sends the logout DELETE to the login endpoint after closing the
 * dialog; unlike LogoutClickListener, its reply goes to LogoutResponseCallback, which clears saved
 * login data and opens the login screen.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final PersonalCenterActivity activity;

	LogoutConfirmListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		try {
			RequestParams params = CustomApplication
					.getRequestParamsInstance();
			activity.getHttp().send(
					HttpRequest.HttpMethod.DELETE,
					CustomApplication.convertURL("login"), params,
					new LogoutResponseCallback(this));
		} catch (Exception e) {
			// A throw while building or sending means no callback will fire, so the error alert is
			// raised here.
			this.activity.hideProgressDialog();
			this.activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt),activity.getString(R.string.btn_ok));
			LogUtils.e("【注销】失败... : ", e);
		}
	}
	
}
