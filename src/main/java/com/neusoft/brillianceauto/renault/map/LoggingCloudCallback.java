/*
 * Cloud operation callback that only writes success results and error messages to the debug log;
 * progress updates are dropped.
 */
package com.neusoft.brillianceauto.renault.map;

import com.chat.cloud.CloudOperationCallback;
import com.lidroid.xutils.util.LogUtils;

class LoggingCloudCallback implements CloudOperationCallback {

	final CarLocateMapActivity parent;

	LoggingCloudCallback(CarLocateMapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onError(String msg) {
		LogUtils.d(msg);
	}
}
