/*
 * Reports the result of a send-to-friend cloud operation by posting a Message to the activity's
 * handler. The Message's what code is the success or failure string resource ID; progress updates
 * are ignored.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.os.Message;

import com.chat.cloud.CloudOperationCallback;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

class FriendSendCallback implements CloudOperationCallback {
	final TripPlanningActivity activity;

	FriendSendCallback(TripPlanningActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String error) {
		LogUtils.d(error);
		Message message = new Message();
		message.what = R.string.service_send_to_friend_fail;
		// sendMessage queues the message, so it is handled on the handler's thread, not the
		// callback's.
		activity.handler.sendMessage(message);
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);
		Message message = new Message();
		message.what = R.string.service_send_to_friend_success;
		activity.handler.sendMessage(message);
	}
}
