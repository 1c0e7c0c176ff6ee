/*
 * Dialog button handler that logs the user out: it closes the dialog and sends a DELETE to the
 * login endpoint, with LogoutRequestCallback handling the reply.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;

class LogoutClickListener implements DialogInterface.OnClickListener {
	final PersonalCenterActivity activity;

	LogoutClickListener(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is cancelled before the request, so it is gone even if sending throws.
		dialog.cancel();
		try {
			RequestParams params = CustomApplication
					.getRequestParamsInstance();
			activity.getHttp().send(
					HttpRequest.HttpMethod.DELETE,
					CustomApplication.convertURL("login"), params,
					new LogoutRequestCallback(this));
		} catch (Exception e) {
			// If building or sending the request throws, no callback runs, so the error alert is
			// shown here instead.
			this.activity.hideProgressDialog();
			this.activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt),activity.getString(R.string.btn_ok));
			LogUtils.e("【注销】失败... : ", e);
		}
	}
}
