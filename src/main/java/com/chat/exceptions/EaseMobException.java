package com.chat.exceptions;

/**
 * 聊天库的错误；不受检，调用方按需捕获
 */
public class EaseMobException extends RuntimeException {
	protected int errorCode = -1;

	public EaseMobException() {
	}

	public EaseMobException(String message) {
		super(message);
	}

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
