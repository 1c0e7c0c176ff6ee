package com.chat.util;

import com.neusoft.brillianceauto.renault.core.common.ServerConfig;

import java.net.URI;

/**
 * 聊天服务的地址，都在配置的服务器上（ServerConfig）
 */
public class Constant {
	public static String DOMAIN = URI.create(ServerConfig.serverHome).getHost();
	public static String URL_ORG = ServerConfig.apiBase + "org";
	public static String URL_ROSTER = ServerConfig.apiBase + "roster";
	public static String URL_USER = ServerConfig.apiBase + "user";
	public static String URL_MESSAGE_FILEPUSH = ServerConfig.apiBase + "message/filePush";
	public static String URL_MESSAGE_REGISTER = ServerConfig.apiBase + "message/register";
	/** 接收消息：GET URL_MESSAGE_RECEIVE/<用户id> */
	public static String URL_MESSAGE_RECEIVE = ServerConfig.apiBase + "message/receive";
	/** 上传的文件在服务器上的地址：URL_CHATFILES + uuid */
	public static String URL_CHATFILES = ServerConfig.serverHome + "/chatfiles/";
}
