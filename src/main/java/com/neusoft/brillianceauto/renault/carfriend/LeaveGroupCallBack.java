/*
 * Group-manager callback for an action started from the group settings screen. On error it only
 * hides the progress dialog; on success it also closes the settings screen and any open
 * ChatActivity through AppManager. Progress reports are ignored.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.NEUCallBack;
import com.neusoft.brillianceauto.renault.core.base.AppManager;

class LeaveGroupCallBack implements NEUCallBack {
	final ChatRoomSettingActivity activity;
	LeaveGroupCallBack(ChatRoomSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(int arg0, String arg1) {
		activity.hideProgressDialog();
	}

	@Override
	public void onProgress(int arg0, String arg1) {
	}

	@Override
	public void onSuccess() {
		activity.hideProgressDialog();
		activity.finish();
		AppManager.getAppManager().finishActivity(ChatActivity.class);
	}
}
