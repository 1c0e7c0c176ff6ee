/*
 * Handles the push-message status request for the main screen. On a success status it builds a
 * command body from the returned message and passes it to the service fragment. If no body
 * results, it clears that fragment's command icon for the current push type instead. After success
 * or failure, a push type below 4 calls registerReceivers; otherwise pushRequested is set back to
 * false.
 */
package com.neusoft.brillianceauto.renault;

import com.chat.CmdMessageBody;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.main.fragment.ServiceFragment;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class PushStatusCallBack extends RequestCallBack<String> {
	final MainActivity activity;

	PushStatusCallBack(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Push type 3 calls registerReceivers, while 4 or more only resets pushRequested.
		if (activity.pushType < 4) {
			activity.registerReceivers();
		} else {
			activity.pushRequested = false;
		}
		LogUtils.d("【推送类消息状态更新】[失败]...");
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.d("【推送类消息状态更新】[请求]..." + getRequestUrl());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		StatusModule module = responseInfo.parseCustomData(StatusModule.class);
		LogUtils.d("【推送类消息状态更新】[成功]..." + responseInfo.result);
		if ("success".equals(module.getStatus())) {
			if (ServiceFragment.getInstance() != null) {
				CmdMessageBody body = activity.getCmdMessageBody(module
						.getMessage());
				if (body != null) {
					ServiceFragment.getInstance()
							.processCmdMessageBody(body);
				} else {
					ServiceFragment.getInstance().clearCmdMessageIcon(
							activity.pushType);
				}
			}
		}
		if (activity.pushType < 4) {
			activity.registerReceivers();
		} else {
			activity.pushRequested = false;
		}
	}

}
