package com.chat;

import android.content.Context;

/**
 * 聊天库的配置：应用标识、上下文、访问令牌与语言
 */
public class NEUChatConfig {
	private static NEUChatConfig instance = new NEUChatConfig();
	public static boolean debugMode = false;

	/** 应用标识，用于广播名称后缀和本地目录 */
	public String APPKEY = "neusoft#chat";
	public Context applicationContext;
	private String accessToken;
	private String gjh;

	public static NEUChatConfig getInstance() {
		return instance;
	}

	public boolean loadConfig(Context context) {
		applicationContext = context.getApplicationContext();
		return true;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/** 请求头 Accept-Language 的值 */
	public String getGJH() {
		return gjh;
	}

	public void setGJH(String gjh) {
		this.gjh = gjh;
	}
}
