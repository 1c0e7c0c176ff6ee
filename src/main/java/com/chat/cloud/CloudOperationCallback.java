package com.chat.cloud;

/**
 * 文件上传、下载及推送请求的回调
 */
public interface CloudOperationCallback {
	void onSuccess(String result);

	void onError(String error);

	void onProgress(int progress);
}
