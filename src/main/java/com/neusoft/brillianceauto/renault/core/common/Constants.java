package com.neusoft.brillianceauto.renault.core.common;

/**
 * 常量：服务器返回的状态码
 */
public class Constants {

	/** 请求成功 */
	public static final int STATUS_REPONSE_SUCCESS = 200;

	/** 返回内容无法解析 */
	public static final int STATUS_REPONSE_ERROR = -1;
}
