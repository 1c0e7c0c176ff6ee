/*
 * Callback for sending the real-time location start message. It logs success with the activity's
 * peerUsername, logs failure with its code and text, and ignores progress.
 */
package com.neusoft.brillianceauto.renault.map;

import com.chat.NEUCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 实时位置共享开始消息的发送回调，结果只写入日志（在发送线程上调用）.
 */
class RtStartCallback implements NEUCallBack {

	final RtMapActivity activity;

	RtStartCallback(RtMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		LogUtils.d("rt location start sent to " + activity.peerUsername);
	}

	@Override
	public void onError(int code, String error) {
		LogUtils.d("rt location start failed: " + code + " " + error);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
