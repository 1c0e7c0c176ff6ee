/*
 * Callback for sending the real-time location end message. It logs success with the activity's
 * peerUsername, logs failure with its code and text, and ignores progress.
 */
package com.neusoft.brillianceauto.renault.map;

import com.chat.NEUCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 实时位置共享结束消息的发送回调，结果只写入日志（在发送线程上调用）.
 */
class ServiceListAdapter implements NEUCallBack {

	final RtMapActivity activity;

	ServiceListAdapter(RtMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		LogUtils.d("rt location end sent to " + activity.peerUsername);
	}

	@Override
	public void onError(int code, String error) {
		LogUtils.d("rt location end failed: " + code + " " + error);
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
