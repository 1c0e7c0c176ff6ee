/*
 * Contract that the chat setup reads its options from: invitation, alert and receipt flags, the
 * debug and roster switches, the process name, and the stored login name and password.
 */
package com.neusoft.brillianceauto.renault.applib.model;

/**
 * chat设置：ChatSdkHelper 初始化时据此设置 NEUChatOptions，并保存登录的chat用户名
 */
public interface ChatSettings {

	boolean getAcceptInvitationAlways();

	// 新消息提醒、声音、振动、扬声器
	boolean getSettingMsgNotification();

	boolean getSettingMsgSound();

	boolean getSettingMsgVibrate();

	boolean getSettingMsgSpeaker();

	boolean getRequireReadAck();

	boolean getRequireDeliveryAck();

	boolean isDebugMode();

	boolean getUseRoster();

	// 初始化chat所在的进程名
	String getAppProcessName();

	String getChatname();

	String getPwd();

	boolean saveChatname(String chatname);
}
