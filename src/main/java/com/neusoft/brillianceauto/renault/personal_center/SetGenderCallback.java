/*
 * Handles the server's reply to the gender update sent by GenderDialogConfirmListener. It reaches
 * the activity through that listener. On a success status it updates the gender label and the
 * cached user info from activity.uploadPath. Other statuses show the server's message.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class SetGenderCallback extends RequestCallBack<String> {
	final GenderDialogConfirmListener parent;

	SetGenderCallback(GenderDialogConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Network failures reuse the request error prompt, not the network error prompt.
		parent.activity.hideProgressDialog();
		parent.activity.showAlertDialogOk(
				parent.activity.getString(R.string.request_error_prompt),
				parent.activity.getString(R.string.btn_ok));
		LogUtils.d("【设置用户性别】失败... : " + arg1);
	}

	@Override
	public void onStart() {
		super.onStart();
		parent.activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【设置用户性别】" + "[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		parent.activity.hideProgressDialog();
		LogUtils.d(arg0.result);
		// A body that cannot be parsed, or that has no status, is shown as a request error.
		StatusModule sm;
		try {
			sm = arg0.parseCustomData(StatusModule.class);
		} catch (Exception e) {
			sm = null;
		}
		if (sm == null || sm.getStatus() == null) {
			parent.activity.showAlertDialogOk(
					parent.activity.getString(R.string.request_error_prompt),
					parent.activity.getString(R.string.btn_ok));
			return;
		}

		// 解析用户数据
		if (sm.getStatus().equals("success")) {
			parent.activity.showAlertDialogOk(parent.activity.getString(R.string.setgendersuccess),
					parent.activity.getString(R.string.btn_ok));
			// uploadPath still holds the value written by the confirm listener before the request,
			// so "1" shows man and "0" shows women.
			if (parent.activity.uploadPath.equals("1")) {
				parent.activity.genderTextView.setText(parent.activity.getString(R.string.man));
			} else if (parent.activity.uploadPath.equals("0")) {
				parent.activity.genderTextView.setText(parent.activity.getString(R.string.women));
			}
			
			// 设置当前用户
			CustomApplication.getUserInfo().setGender(parent.activity.uploadPath);

		} else {
			// The server's message text is shown as-is.
			parent.activity.showAlertDialogOk(sm.getMessage(), parent.activity.getString(R.string.btn_ok));
		}
	}
}
