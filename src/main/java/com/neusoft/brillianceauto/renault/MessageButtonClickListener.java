/*
 * Supplies the notification title, text and icon for incoming chat messages through the library's
 * notify callbacks. The title is the sender's nickname, or the sender's account when that is
 * missing. The body puts that title before the message digest, and the latest-message text reuses
 * the body, so all three follow the same title rule.
 */
package com.neusoft.brillianceauto.renault;

import android.text.TextUtils;

import com.chat.NEUContact;
import com.chat.NEUMessage;
import com.chat.OnMessageNotifyListener;
import com.neusoft.brillianceauto.renault.core.common.CommonUtils;

/**
 * 新消息通知栏的文字：标题为发送者昵称，内容为"昵称: 消息摘要"，图标为应用图标
 */
class MessageButtonClickListener implements OnMessageNotifyListener {

	final ChatApplication owner;

	MessageButtonClickListener(ChatApplication owner) {
		this.owner = owner;
	}

	// 发送者昵称，没有时用账号
	@Override
	public String onSetNotificationTitle(NEUMessage message) {
		NEUContact contact = message.geteMContact();
		// An empty nickname counts as missing, the same as a null contact.
		if (contact != null && !TextUtils.isEmpty(contact.getNick())) {
			return contact.getNick();
		}
		return message.getFrom();
	}

	@Override
	public String onNewMessageNotify(NEUMessage message) {
		// For a nickname Tom and a digest "hi", the text is "Tom: hi".
		return onSetNotificationTitle(message) + ": " + CommonUtils.getMessageDigest(message, owner.context);
	}

	// 通知栏显示最新一条消息，条数由通知的数字显示
	@Override
	public String onLatestMessageNotify(NEUMessage message, int unreadCounts, int messageCount) {
		return onNewMessageNotify(message);
	}

	@Override
	public int onSetSmallIcon(NEUMessage message) {
		return owner.context.getApplicationInfo().icon;
	}
}
