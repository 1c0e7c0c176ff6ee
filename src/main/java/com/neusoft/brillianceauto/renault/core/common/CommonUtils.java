/*
 * Static helpers for input checks, message previews and device state. getMessageDigest turns a
 * chat message into a one-line preview: media types use string resources and text messages use the
 * body text. The other helpers test passwords, external storage and network availability.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.chat.NEUMessage;
import com.chat.TextMessageBody;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import org.apache.commons.lang3.StringUtils;

public class CommonUtils {

	static String getResourceString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * 检测String是否是字母和数字混杂
	 */
	public static boolean checkDigitLetter(String s) {
		// Each flag is set to 1 once any digit or any letter is seen. For example, "abc1" sets
		// both and returns true, "abc" or an empty string returns false, and null throws.
		int num = 0;
		int alp = 0;

		for (int i = 0; i < s.length(); i++) {
			if (Character.isDigit(s.charAt(i)))
				num = 1;
			if (Character.isLetter(s.charAt(i)))
				alp = 1;
		}
		if ((num == 0) || (alp == 0)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 检测String是否非空且去掉首尾空格后不少于6位
	 */
	public static boolean checkPasswordLeng(String s) {
		// Length is counted after trimming, so "  abc12 " (5 chars) fails, and six spaces fail
		// too.
		if (!StringUtils.isEmpty(s) && s.trim().length() >= 6) {
			return true;
		}else {
			return false;
		}
	}

	// 返回消息的文字消息
	public static String getMessageDigest(NEUMessage message, Context context) {
		LogUtils.d("getMessageDigest"+message.toString());
		String digest = "";
		switch (message.getType()) {
		case LOCATION:
			
			// Received locations format the sender id into the resource text and return at once;
			// sent ones use the plain prefix.
			if (message.direct == NEUMessage.Direct.RECEIVE) {
                //从接收的消息中获取位置信息
				digest = String.format(getResourceString(context, R.string.location_recv), message.getFrom());
				return digest;
			} else {
                //从发送的消息中获取位置信息
				digest = getResourceString(context, R.string.location_prefix);
			}
			break;
		case IMAGE: //图片消息
			digest = getResourceString(context, R.string.picture);
			break;
		case VOICE://语音消息
			digest = getResourceString(context, R.string.voice);
			break;
		case VIDEO: //视频消息
			digest = getResourceString(context, R.string.video);
			break;
		case TXT: //文本消息
			// A text message flagged is_voice_call gets the voice_call resource text placed before
			// its body.
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getResourceString(context, R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE: //普通文件消息
			digest = getResourceString(context, R.string.file);
			break;
		case RTLOCATION: //实时位置消息
			digest = getResourceString(context, R.string.locationshare);
			break;
		default:
			// Any type without a case yields an empty preview.
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}
	
	/**
	 * check the sdcard exist or not
	 */
	public static boolean isExitsSdcard() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean isNetWorkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network, or a null context, gives false; otherwise the network's
			// availability flag decides.
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
}
