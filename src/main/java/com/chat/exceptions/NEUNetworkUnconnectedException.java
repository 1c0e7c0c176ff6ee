package com.chat.exceptions;

/**
 * 网络不可用（无法解析主机）
 */
public class NEUNetworkUnconnectedException extends EaseMobException {
	public NEUNetworkUnconnectedException(int errorCode, String message) {
		super(errorCode, message);
	}
}
