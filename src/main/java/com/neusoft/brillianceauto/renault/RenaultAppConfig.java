/*
 * Chat settings for this app: debug mode is on, roster use is on, and the app process name is a
 * fixed package string.
 */
package com.neusoft.brillianceauto.renault;

import android.content.Context;

import com.neusoft.brillianceauto.renault.applib.model.DefaultChatSettings;

public class RenaultAppConfig extends DefaultChatSettings {

	public RenaultAppConfig(Context context) {
		super(context);
	}

	@Override
	public boolean isDebugMode() {
		return true;
	}

	@Override
	public String getAppProcessName() {
		return "com.neusoft.brillianceauto.renault";
	}

	@Override
	public boolean getUseRoster() {
		return true;
	}
}
