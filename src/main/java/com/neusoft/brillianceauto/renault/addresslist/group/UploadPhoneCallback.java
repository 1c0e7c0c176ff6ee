/*
 * Handles the reply to uploading the phone's contacts, reaching the activity through the
 * SyncContactsConfirmListener that issued the request. onStart shows a loading dialog, and both
 * onFailure and onSuccess hide it. A success status opens PhoneAddressListActivity, while a
 * network error or any other status shows an alert.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.phone.PhoneAddressListActivity;

import java.util.Map;

/**
 * 上传手机通讯录结果回调
 * 
 * @ClassName UploadPhoneCallback
 * 
 */
class UploadPhoneCallback extends RequestCallBack<String> {

	private final SyncContactsConfirmListener holder;

	UploadPhoneCallback(SyncContactsConfirmListener holder) {
		this.holder = holder;
	}

	@Override
	public void onFailure(HttpException e, String error) {
		// 关闭遮罩
		holder.activity.hideProgressDialog();
		LogUtils.w("【车友录】[上传手机通讯录] 失败 : "
				+ e.getExceptionCode() + " " + error, e);
		holder.activity.showAlertDialogOk(R.string.network_error_prompt,
				R.string.btn_ok);
	}

	@Override
	public void onStart() {
		LogUtils.d("【车友录】[上传手机通讯录] 请求...");
		holder.activity.showProgressDialog(R.string.loading_msg);
	};

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// 关闭遮罩
		holder.activity.hideProgressDialog();

		LogUtils.d("【车友录】[上传手机通讯录] [回应] : " + responseInfo.result);
		Map<String, String> data = responseInfo.parseMapData();
		if ("success".equals(data.get("status"))) {
			LogUtils.d("【车友录】[上传手机通讯录] 请求成功...");
			// The intent is built on the application context but started from the activity, so it
			// opens in the activity's task without needing FLAG_ACTIVITY_NEW_TASK.
			Intent intent = new Intent(
					holder.activity.getApplicationContext(),
					PhoneAddressListActivity.class);
			holder.activity.startActivity(intent);
		} else {
			LogUtils.d("【车友录】[上传手机通讯录] 失败 : "
					+ data.get("message"));
			holder.activity.showAlertDialogOk(R.string.request_error_prompt,
					R.string.btn_ok);
		}
	};
}
