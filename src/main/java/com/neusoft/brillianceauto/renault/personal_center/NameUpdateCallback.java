/*
 * Reply handler for the name PUT sent by NameEditConfirmListener. It shows and hides a progress
 * dialog around the request; on a "success" status it shows a confirmation and puts the activity's
 * pictureName into nameTextView, otherwise it shows the server message or, on transport failure, a
 * generic error.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class NameUpdateCallback extends RequestCallBack<String> {
	final NameEditConfirmListener parent;

	NameUpdateCallback(NameEditConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(HttpException e, String arg1) {
		parent.activity.hideProgressDialog();
		parent.activity.showAlertDialogOk(
				parent.activity.getString(R.string.request_error_prompt),
				parent.activity.getString(R.string.btn_ok));
		LogUtils.d("【设置用户名称】失败... : " + arg1);

	}

	@Override
	public void onStart() {
		super.onStart();
		parent.activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【设置用户名称】[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		parent.activity.hideProgressDialog();
		LogUtils.d(responseInfo.result);
		StatusModule statusModule = responseInfo
				.parseCustomData(StatusModule.class);

		if ("success".equals(statusModule.getStatus())) {
			parent.activity.showAlertDialogOk(parent.activity.getString(R.string.setnamesuccess), parent.activity.getString(R.string.btn_ok));
			// pictureName holds the text captured when confirm was pressed; only the on-screen
			// view is updated here, not the cached user info as NickUpdateCallback does.
			parent.activity.nameTextView.setText(parent.activity.pictureName);
		} else {
			parent.activity.showAlertDialogOk(statusModule.getMessage(),
					parent.activity.getString(R.string.btn_ok));
		}

	}

}
