/*
 * Reply handler for the nickname PUT from NickEditConfirmListener. Progress is shown on start and
 * hidden on either outcome; a transport failure gives a generic error alert and a non-success
 * status shows the server's message.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class NickUpdateCallback extends RequestCallBack<String> {
	final NickEditConfirmListener parent;

	NickUpdateCallback(NickEditConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(HttpException e, String arg1) {
		parent.activity.hideProgressDialog();
		parent.activity.showAlertDialogOk(
				parent.activity.getString(R.string.request_error_prompt),
				parent.activity.getString(R.string.btn_ok));
		LogUtils.d("【设置用户昵称】失败... : " + arg1);
	}

	@Override
	public void onStart() {
		super.onStart();
		parent.activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【设置用户昵称】[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		parent.activity.hideProgressDialog();
		LogUtils.d(responseInfo.result);
		// Only the exact status string "success" counts as accepted.
		StatusModule statusModule = responseInfo
				.parseCustomData(StatusModule.class);

		if ("success".equals(statusModule.getStatus())) {
			parent.activity.showAlertDialogOk(
					parent.activity.getString(R.string.setnicksuccess),
					parent.activity.getString(R.string.btn_ok));
			// On success cropPath, the text captured at confirm time, is written both to
			// nicknameTextView and to the cached user info, so later reads of getUserInfo see the
			// new nickname without a reload.
			parent.activity.nicknameTextView.setText(parent.activity.cropPath);
			CustomApplication.getUserInfo().setNick(parent.activity.cropPath);
		} else {
			parent.activity.showAlertDialogOk(statusModule.getMessage(),
					parent.activity.getString(R.string.btn_ok));
		}

	}

}
