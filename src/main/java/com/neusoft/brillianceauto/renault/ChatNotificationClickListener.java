/*
 * Builds the intent that opens ChatActivity when a chat notification is tapped, choosing single or
 * group chat from the message's chat type.
 */
package com.neusoft.brillianceauto.renault;

import android.content.Intent;

import com.chat.NEUMessage;
import com.chat.OnNotificationClickListener;
import com.chat.exceptions.EaseMobException;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;

/**
 * Single chat (chatType 1) is chosen only for ChatType.Chat and passes the sender's name, nickname
 * and avatar. Every other chat type is treated as a group (chatType 2), keyed by the message's
 * recipient.
 */
class ChatNotificationClickListener implements OnNotificationClickListener{
	
	/*********************************************
	 * 内部成员
	 ********************************************/
	final ChatApplication owner;

    /*********************************************
     * 构造函数
     ********************************************/
	ChatNotificationClickListener(ChatApplication owner){
		this.owner = owner;
	}
	
	/*********************************************
	 * 覆盖函数 -- 点击事件
	 ********************************************/
	@Override
	public Intent onNotificationClick(NEUMessage message) {
		// 创建跳转
		Intent intent = new Intent(owner.context, ChatActivity.class);
		// 如果是单聊消息
		if(message.getChatType() == NEUMessage.ChatType.Chat){
			// 设置账户ID
			intent.putExtra("name", message.getFrom());
            // 用户昵称
            intent.putExtra("nick", message.geteMContact().getNick());
            // 用户头像
            intent.putExtra("headImg",message.geteMContact().getAvatar());
			// 设置为单聊
			intent.putExtra("chatType", 1);
		}
		//群组消息
		else{
			// 设置群组ID
			intent.putExtra("groupId", message.getTo());
			// 获得群组名称
			try {
				// If reading the "gruopname" attribute throws, the stack trace is printed and the
				// intent is returned without groupName, so the group chat still opens.
				intent.putExtra("groupName", message.getStringAttribute("gruopname"));
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			// 设置为群聊
			intent.putExtra("chatType", 2);
		}
		return intent;
	}

}
