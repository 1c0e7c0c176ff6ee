/*
 * HTTP callback for the avatar upload started by PersonActivity: it shows a progress dialog when
 * the request starts, hides it on either outcome, and reports the result through an OK alert. On a
 * success status it also asks the activity to reload user info.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class AvatarUploadCallback extends RequestCallBack<String> {
	final PersonActivity activity;

	AvatarUploadCallback(PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String arg1) {
		// arg1 is the failure text from the library; it is only logged, and the user sees a
		// generic request-error prompt.
		LogUtils.d("【上传用户头像】[失败]..." + arg1);
		activity.hideProgressDialog();
		activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【设置用户头像】[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d("【设置用户头像】[成功]...");
		activity.hideProgressDialog();
		LogUtils.d(responseInfo.result);
		// The body is read as a StatusModule; only the exact status "success" counts, and anything
		// else shows the server's message.
		StatusModule statusModule = responseInfo.parseCustomData(StatusModule.class);

		if ("success".equals(statusModule.getStatus())) {
			activity.showAlertDialogOk(activity.getString(R.string.setphotosuccess), activity.getString(R.string.btn_ok));
			activity.requestUserInfo();
		} else {
			activity.showAlertDialogOk(statusModule.getMessage(), activity.getString(R.string.btn_ok));
		}

	}

}
