/*
 * Loads one page of remote control messages and merges it into the activity's list. Page 1
 * replaces the list and installs a fresh adapter, and later pages are appended. On success
 * currentPage goes up by one, so a first load of 10 items leaves currentPage at 2 and the next
 * call appends. The canRequest flag and stopLoadMore are reset on every outcome so the list can
 * request again. The only exception is a non-success status, which turns off further loading.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.personal_center.module.RemoteControlModule;

import java.util.List;
import java.util.Map;

class MessageLoadCallback extends RequestCallBack<String> {
	final MessageActivity activity;

	MessageLoadCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.hideProgressDialog();
		activity.showAlertDialogOk(
				activity.getString(R.string.network_error_prompt),
				activity.getString(R.string.btn_ok));
		// A network failure leaves currentPage unchanged, so the next load retries the same page.
		activity.canRequest = true;
		activity.messageList.stopLoadMore();
		LogUtils.d("【获取消息】失败... : " + arg1);
	}

	public void onStart() {
		super.onStart();
		activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【获取消息】" + "[请求]...");
	}

	public void onSuccess(ResponseInfo<String> arg0) {
		activity.hideProgressDialog();
		LogUtils.d(arg0.result);

		try {
			Map<String, String> map = arg0.parseMapData();
			if ("success".equals(map.get("status"))) {
				Map<String, String> messages = JsonParams.parseMapData(map
						.get("message"));

				// The first page builds a new adapter because remoteControlList has just been
				// replaced.
				if (activity.currentPage == 1) {
					activity.remoteControlList = JsonParams.parseArrayData(
							messages.get("items"), RemoteControlModule.class);
					activity.adapter = new MessageListAdapter(activity);
					activity.messageList.setAdapter(activity.adapter);
					activity.messageCount = activity.remoteControlList.size();
				} else {
					List<RemoteControlModule> list = JsonParams
							.parseArrayData(messages.get("items"),
									RemoteControlModule.class);
					// messageCount holds the size of the latest page only, not the running total.
					activity.messageCount = list.size();
					activity.remoteControlList.addAll(list);
					activity.adapter.notifyDataSetChanged();
				}
				activity.currentPage++;

				activity.canRequest = true;
				activity.messageList.stopLoadMore();

			} else {
				// A non-success status turns off pull-to-load and blocks further requests until
				// something else sets canRequest again.
				activity.canRequest = false;
				activity.messageList.setPullLoadEnable(false);
				activity.messageList.stopLoadMore();
				LogUtils.d("【获取消息】" + "[失败]..." + map.get("message"));
				activity.showAlertDialogOk(map.get("message"),
						activity.getString(R.string.btn_ok));
			}
		} catch (Exception e) {
			LogUtils.e("【获取消息】失败... : ", e);
			activity.showAlertDialogOk(
					activity.getString(R.string.request_error_prompt),
					activity.getString(R.string.btn_ok));
			// A parse failure keeps loading enabled and does not advance the page.
			activity.canRequest = true;
			activity.messageList.stopLoadMore();
		}
	}
}
