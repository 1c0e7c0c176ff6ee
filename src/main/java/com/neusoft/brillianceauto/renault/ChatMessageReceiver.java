/*
 * Handles an incoming chat broadcast by looking up the message from the id in the intent. If a
 * chat screen is open and the message belongs to its conversation, it returns early. Otherwise it
 * stops the broadcast and refreshes the main screen's unread label and conversation list. A
 * one-to-one message whose sender is not in the friends map also makes the main activity send a
 * refresh broadcast.
 */
package com.neusoft.brillianceauto.renault;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.NEUChatManager;
import com.chat.NEUMessage;
import com.chat.NEUMessage.ChatType;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.main.fragment.FriendsFragment;

class ChatMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ChatMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		String msgId = intent.getStringExtra("msgid");
		NEUMessage message = NEUChatManager.getInstance().getMessage(msgId);
		// Unread handling is filtered only while a chat screen instance exists; with none, control
		// goes straight to the refresh steps.
		if (ChatActivity.instance != null) { // 聊天Activity實例不是空
			if (message.getChatType() == ChatType.GroupChat) {
				if (message.getTo().equals(
						ChatActivity.instance.getToChatUsername())) { // 如果是目前聊天室的群組消息，則不需在状态拦显示未读消息数
					// Returning here skips abortBroadcast, so the broadcast keeps going to later
					// receivers.
					return;
				}
			} else { // 单聊消息
				if (from.equals(ChatActivity.instance.getToChatUsername())) { // message是目前聊天对象则不显示未读消息数
					return;
				}
				// 发送者ID不为空
				if (message.getFrom() != null
						&& !message.getFrom().trim().equals("")) {
					// 根据发送者ID查找好友列表中是否存在该联系人
					UserInfoModule module = CustomApplication.getUserInfo()
							.getFriendsMap().get(Integer.parseInt(message.getFrom()));
					if (module == null) {
						//好友列表中不存在该联系人，发送通知，通知MainActivity刷新好友列表
						activity.sendRefreshBroad();
					}
				}
			}
		}
		// 终止广播
		abortBroadcast();
		// 刷新未读消息数
		activity.updateUnreadLabel();
		// 刷新会话列表
		FriendsFragment.getInstance().refresh();
	}
}
