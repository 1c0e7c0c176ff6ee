/*
 * Fetches the current user's profile and shows it on the personal screen. On a success status it
 * copies the name, nick, gender and icon from the reply into the cached user info, writes name,
 * nick and gender into the text views, and loads the avatar image with a default drawable for
 * failures. A non-success status shows the server message.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;

import java.util.Map;

class UserInfoCallback extends RequestCallBack<String> {
	final PersonActivity activity;

	UserInfoCallback(PersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.hideProgressDialog();
		// Network failures reuse the request error prompt.
		activity.showAlertDialogOk(
				activity.getString(R.string.request_error_prompt),
				activity.getString(R.string.btn_ok));
		LogUtils.d("【查询用户信息】失败... : " + arg1);
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【查询用户信息】" + "[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		activity.hideProgressDialog();
		LogUtils.d(arg0.result);
		Map<String, String> map = null;
		try {
			map = arg0.parseMapData();
			if ("success".equals(map.get("status"))) {// 成功
				// The message field is itself a JSON object string and is parsed a second time
				// into a map.
				Map<String, String> messages = JsonParams.parseMapData(map
						.get("message"));
				// Each field is copied only when it is non-null, non-empty and not the literal
				// text "null", so such a value leaves the cached field unchanged.
				if (messages.get("name") != null
						&& !messages.get("name").equals("")
						&& !messages.get("name").equals("null")
						) {
					CustomApplication.getUserInfo().setName(
							messages.get("name"));
				}
				if(messages.get("nick") != null
						&& !messages.get("nick").equals("")
						&& !messages.get("nick").equals("null")
						){
					CustomApplication.getUserInfo().setNick(
							messages.get("nick"));
				}
				if(messages.get("gender") != null
						&& !messages.get("gender").equals("")
						&& !messages.get("gender").equals("null")
						){
					CustomApplication.getUserInfo().setGender(
							messages.get("gender"));
				}
				if(messages.get("icon") != null
						&& !messages.get("icon").equals("")
						&& !messages.get("icon").equals("null")
						){
					CustomApplication.getUserInfo().setIconurl(
							messages.get("icon"));
				}
				

				if (CustomApplication.getUserInfo() != null) {
					activity.nameTextView.setText(CustomApplication
							.getUserInfo().getName());
					activity.nicknameTextView.setText(CustomApplication
							.getUserInfo().getNick());

					// Only "1" shows man; "0" or any other value shows women. A null gender throws
					// here, and the exception is swallowed by the catch below.
					if (CustomApplication.getUserInfo().getGender().equals("1")) {
						activity.genderTextView.setText(activity.getString(R.string.man));
					} else {
						activity.genderTextView.setText(activity.getString(R.string.women));
					}
				}
			
				
				// The avatar is loaded only when the cached icon url is non-null, non-empty and
				// not "null".
				if(CustomApplication.getUserInfo() != null
						&& CustomApplication.getUserInfo().getIconurl() != null
						&& !"null".equals(CustomApplication.getUserInfo()
								.getIconurl())
						&& !"".equals(CustomApplication.getUserInfo()
								.getIconurl())) {
					BitmapUtils bitMapUtils = CustomApplication
							.getBitMapUtils();
					BitmapDisplayConfig config = new BitmapDisplayConfig();
					// 加载失败显示的图片
					config.setLoadFailedDrawable(activity.getResources()
							.getDrawable(R.drawable.default_useravatar));
					// Appending "/" and then dropping the last character gives serverHome back;
					// for example "abc" becomes "abc/" and then "abc". The icon path from
					// getIcon() is appended to that.
					LogUtils.d((ServerConfig.serverHome + "/").substring(0,
							(ServerConfig.serverHome + "/").length() - 1)+ CustomApplication
							.getUserInfo().getIcon());
					bitMapUtils
							.display(
									activity.photoImageView,
									(ServerConfig.serverHome + "/").substring(0,
											(ServerConfig.serverHome + "/")
											.length() - 1)+ CustomApplication
											.getUserInfo().getIcon(),
											config);
				}
			} else {
				LogUtils.d("【查询用户信息】" + "[失败]..."
						+ map.get("message"));
				// The server's message is shown as the alert text when the status is not success.
				activity.showAlertDialogOk(map.get("message"),
						activity.getString(R.string.btn_ok));
			}
		} catch (Exception e) {

		}
	}
}
