/*
 * Returns the stored member list to CreatChatRoomActivity and hides its progress dialog when the
 * chat-library call succeeds; on error it logs and posts a failure toast.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.NEUCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

class GroupSyncCallback implements NEUCallBack {
	final CreatChatRoomActivity activity;
	private final List members;

	GroupSyncCallback(CreatChatRoomActivity activity, List members)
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
		// Only the error path is moved to the UI thread.
		this.activity.runOnUiThread(new GroupSyncFailToastRunnable(this));
	}

	public void onProgress(int i, String s) {
	}
}
