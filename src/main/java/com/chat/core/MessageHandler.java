package com.chat.core;

/**
 * 消息处理器的生命周期
 */
public interface MessageHandler {
	void onInit();

	void onDestroy();
}
