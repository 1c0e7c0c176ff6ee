/*
 * Handles the request that takes a user off the blacklist from BlackDetailActivity, whose onStart
 * shows a loading dialog that each outcome hides. A "success" status restores the user locally and
 * closes the screen. Other statuses, parse errors and network failures each end in one OK alert.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.chat.NEUContactManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class RemoveBlacklistCallback extends RequestCallBack<String> {
		
		final BlackDetailActivity activity;
		
		RemoveBlacklistCallback(final BlackDetailActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onFailure(HttpException error, String msg) {
			LogUtils.w(msg);
			activity.hideProgressDialog();
			activity.showAlertDialogOk(activity.getString(R.string.network_error_prompt),
					activity.getString(R.string.btn_ok));
		}
		
		@Override
		public void onStart() {
			super.onStart();
			activity.showProgressDialog(R.string.loading_msg);
			LogUtils.d("【移出黑名单】[请求]...");
		}
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			activity.hideProgressDialog();
			try {
				// A body that cannot be parsed into StatusModule throws and reaches the catch,
				// which shows the generic request error.
				StatusModule status = responseInfo.parseCustomData(StatusModule.class);
				LogUtils.d("【移出黑名单】[回应]: " + (String) responseInfo.result);
				if ("success".equals(status.getStatus())) {
					// The user goes back into the logged-in user's friends map under targetId,
					// replacing any entry already there, before the refresh broadcast is sent.
					LogUtils.d("【移出黑名单】成功...");
					// 移出黑名单
					CustomApplication.getUserInfo().getFriendsMap().put(activity.targetId, activity.userInfo);
					activity.sendRefreshBroad();
					// The chat contact manager takes the id as a string, so targetId is converted
					// with + "".
					NEUContactManager.getInstance().deleteUserFromBlackList(activity.targetId + "");
					activity.finish();
				} else {
					activity.showAlertDialogOk(status.getMessage(), activity.getString(R.string.btn_ok));
				}
			} catch (Exception e) {
				LogUtils.e("【移出黑名单】失败... : ", e);
				activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
			}
		}
	}
