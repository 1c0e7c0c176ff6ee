/*
 * Reads a session token from an HTTP login response and records the logged-in state and that token
 * in CustomApplication's static state.
 */
package com.neusoft.brillianceauto.renault.login;

import android.content.Context;

import com.lidroid.xutils.http.ResponseInfo;
import com.neusoft.brillianceauto.renault.CustomApplication;

/**
 * 登录Helper
 */
public class LoginHelper {

	/**
	 * 执行登录并保存token到全局application中
	 * @param responseInfo
	 * @return token
	 */
	public static String doLogin(Context context, ResponseInfo<String> responseInfo) {
		// Only the first Set-Cookie header and its first element are read, so any further cookies
		// in the response are ignored.
		String token = responseInfo.getFirstHeader("Set-Cookie").getElements()[0].getValue();
		boolean isLogin = true;
		CustomApplication.setLogined(isLogin);
		CustomApplication.setUserToken(token);
		return token;
	}
}
