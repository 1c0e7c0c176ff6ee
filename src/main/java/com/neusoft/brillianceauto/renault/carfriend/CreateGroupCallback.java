/*
 * Completes group creation for CreatChatRoomActivity. On a non-null group it opens ChatActivity in
 * group mode and sends a text message into the group, built from the you_add and group_chat
 * strings around userName. It then hides the dialog and finishes the creating screen. A null group
 * or an error instead posts a toast runnable to the UI thread and leaves the activity open.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Intent;

import com.chat.NEUChatManager;
import com.chat.NEUGroup;
import com.chat.NEUMessage;
import com.chat.NEUValueCallBack;
import com.chat.TextMessageBody;
import com.chat.exceptions.EaseMobException;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

class CreateGroupCallback implements NEUValueCallBack<NEUGroup> {
	final CreatChatRoomActivity activity;
	private final String groupName;
	private final String userName;
	private final String userNick;
	private final String userAvatar;

	/**
	 * The third argument, str, is stored as userName and only appears inside the announcement
	 * text.
	 */
	CreateGroupCallback(CreatChatRoomActivity activity, String groupName, String str,
						String userNick, String userAvatar)
	{
		this.groupName = groupName;
		this.userName = str;
		this.userNick = userNick;
		this.userAvatar = userAvatar;
		this.activity = activity;
	}

	public void onSuccess(final NEUGroup group) {
		if (group != null) {
			String groupId = group.getGroupId();
			String group_temp_name = group.getGroupName();
			String group_temp_desc = group.getDescription();
			LogUtils.e("group_temp_id----->>>>>" + groupId);
			LogUtils.e("group_temp_name----->>>>>" + group_temp_name);
			LogUtils.e("group_temp_desc----->>>>>" + group_temp_desc);
			activity.hideProgressDialog();
			// ChatActivity is started with chatType 2, the new groupId and the groupName the
			// caller supplied.
			activity.startActivity(new Intent(activity
					.getApplicationContext(), ChatActivity.class)
					.putExtra("groupId",
                            groupId)
					.putExtra("chatType", 2).putExtra("groupName", groupName));
			NEUMessage sendMessage = NEUMessage
					.createSendMessage(NEUMessage.Type.TXT);
			sendMessage.setChatType(NEUMessage.ChatType.GroupChat);
			sendMessage
					.addBody(new TextMessageBody(
							activity.getString(R.string.you_add)
									+ this.userName + activity.getString(R.string.group_chat)));
			sendMessage.setTo(groupId);
			// The sender is set to the literal "-1", and the nick and avatar travel as message
			// attributes; userAvatar + "" turns a null avatar into the text "null".
			sendMessage.setFrom("-1");
			sendMessage.setAttribute("usernick", userNick);
			sendMessage.setAttribute("useravatar", userAvatar + "");
			try {
				// A send failure is only printed; the activity still closes below.
				NEUChatManager.getInstance().sendMessage(sendMessage, false, true);
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			activity.hideProgressDialog();
			activity.finish();
		} else {
			activity.runOnUiThread(new CreateGroupSuccessToastRunnable(this));
		}
	}

	public void onError(int code, String msg) {
		LogUtils.d("creatNewGroupmsg code = " + code + " msg = " + msg);
		activity.runOnUiThread(new CreateGroupErrorToastRunnable(this, msg));
	}
}
