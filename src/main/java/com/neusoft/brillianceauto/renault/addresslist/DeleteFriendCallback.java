/*
 * Handles the result of the blacklist call made by AddressDetailActivity.addToBlackList; every
 * toast is posted with runOnUiThread. Errors and unknown statuses show the generic failure toast,
 * and "failed" shows the server message. "success" removes the friend, broadcasts refresh action
 * 1, deletes the chat conversation and then shows the message.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import com.chat.NEUChatManager;
import com.chat.NEUValueCallBack;
import com.neusoft.brillianceauto.renault.CustomApplication;

import java.util.Map;

class DeleteFriendCallback implements
        NEUValueCallBack<Map<String, Object>> {

	private final String userId;
	final AddressDetailActivity activity;

	DeleteFriendCallback(AddressDetailActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onError(int error, String errorMsg) {
        activity.runOnUiThread(new ShowAddFailedToastOnErrorRunnable(this));
    }

    @Override
    public void onSuccess(Map<String, Object> resultBody) {

        String resultMessage = "";
        // A null body or one without "status" produces no feedback at all.
        if (resultBody != null && resultBody.containsKey("status")) {
            if (resultBody.containsKey("message")) {
                // The message stays "" when absent. Both fields are compared through their string
                // form, so non-string values still match.
                resultMessage = "" + resultBody.get("message");
            }
            if (("" + resultBody.get("status")).equals("success")) {
                CustomApplication.removeFriend(activity.friendId);
                activity.sendRefreshBroadcast(1);
                NEUChatManager.getInstance().deleteConversation(userId, false);
                activity.runOnUiThread(new ShowResultRunnable(this,
                        resultMessage));
            } else if (("" + resultBody.get("status")).equals("failed")) {
                activity.runOnUiThread(new ShowFailureRunnable(this, resultMessage));
            } else {
                activity.runOnUiThread(new ShowAddFailedToastRunnable(this));
            }
        }
    }
}
