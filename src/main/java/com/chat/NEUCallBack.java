package com.chat;

/**
 * 操作结果回调：成功、失败或进度
 */
public interface NEUCallBack {
	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
