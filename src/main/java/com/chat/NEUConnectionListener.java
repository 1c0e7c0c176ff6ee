package com.chat;

/**
 * 与聊天服务器的连接状态监听（新接口）
 */
public interface NEUConnectionListener {
	void onConnected();

	/**
	 * @param error 11136 连接断开，-1014 无网络，-1023 登录失效（账户在别处登录），64535 尚未连接
	 */
	void onDisconnected(int error);
}
