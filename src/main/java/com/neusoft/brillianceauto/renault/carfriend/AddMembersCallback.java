/*
 * Reports the result of a chat-library call back to CreatChatRoomActivity: success returns the
 * stored member list and hides the progress dialog, while an error logs and posts a failure toast.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.NEUCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

class AddMembersCallback implements NEUCallBack {
	final CreatChatRoomActivity activity;
	private final List members;

	AddMembersCallback(CreatChatRoomActivity activity, List members)
	{
		this.activity = activity;
		this.members = members;
	}

	public void onSuccess() {
		this.activity.returnMembersResult(this.members);
		this.activity.hideProgressDialog();
	}

	public void onError(int code, String msg) {
		LogUtils.d("creatNewGroupmsg code = " + code + " msg = " + msg);
		// Only the error path is moved to the UI thread; onSuccess calls the activity directly on
		// whatever thread delivers the callback.
		this.activity.runOnUiThread(new AddMembersFailToastRunnable(this));
	}

	public void onProgress(int i, String s) {
	}
}
