package com.chat.exceptions;

/**
 * 没有操作权限（例如不是群主）
 */
public class NEUPermissionException extends EaseMobException {
	public NEUPermissionException(int errorCode, String message) {
		super(errorCode, message);
	}
}
