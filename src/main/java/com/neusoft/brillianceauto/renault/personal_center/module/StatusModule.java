/*
 * Bean holding the status and message strings of a server reply. Both are null until set.
 */
package com.neusoft.brillianceauto.renault.personal_center.module;

/**
 * 接口的通用应答：status（如 "success"）和 message（说明或数据）
 */
public class StatusModule {

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
