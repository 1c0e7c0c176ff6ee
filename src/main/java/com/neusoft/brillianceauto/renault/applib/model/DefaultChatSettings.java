/*
 * Fixed implementation of the chat settings. Every flag is a constant and the process name is the
 * package name. The chat name lives in a private preferences file, and the password is read from
 * the system on each call rather than stored.
 */
package com.neusoft.brillianceauto.renault.applib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings.Secure;

/**
 * 默认chat设置：提醒全开、只要求送达回执；用户名存在 SharedPreferences "chat_settings" 中
 */
public class DefaultChatSettings implements ChatSettings {

	protected Context context;
	private final SharedPreferences preferences;

	public DefaultChatSettings(Context context) {
		this.context = context;
		// Opened once in the constructor; private mode limits the file to this app.
		preferences = context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
	}

	@Override
	public boolean getAcceptInvitationAlways() {
		return true;
	}

	@Override
	public boolean getSettingMsgNotification() {
		return true;
	}

	@Override
	public boolean getSettingMsgSound() {
		return true;
	}

	@Override
	public boolean getSettingMsgVibrate() {
		return true;
	}

	@Override
	public boolean getSettingMsgSpeaker() {
		return true;
	}

	@Override
	public boolean getRequireReadAck() {
		return false;
	}

	@Override
	public boolean getRequireDeliveryAck() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean getUseRoster() {
		return false;
	}

	@Override
	public String getAppProcessName() {
		return context.getPackageName();
	}

	@Override
	public String getChatname() {
		// Returns null until saveChatname has succeeded at least once.
		return preferences.getString("chatname", null);
	}

	// chat密码即登录时用的设备ID（见 MainActivity 的 loginpushchat）
	@Override
	public String getPwd() {
		// Looked up fresh on each call, so it follows the device's current Android ID.
		return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
	}

	@Override
	public boolean saveChatname(String chatname) {
		// commit writes synchronously and reports whether the write succeeded, and that is the
		// boolean returned here.
		return preferences.edit().putString("chatname", chatname).commit();
	}
}
