package com.chat;

import android.content.Intent;

/**
 * 消息栏点击事件监听接口
 */
public interface OnNotificationClickListener {

	/**
	 * 点击通知时触发的动作。
	 * @param notification 通知的消息
	 */
	Intent onNotificationClick(NEUMessage notification);
}
