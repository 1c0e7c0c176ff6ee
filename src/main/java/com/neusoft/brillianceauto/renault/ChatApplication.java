/*
 * Customises the chat SDK helper for this app. It supplies the message and notification-click
 * listeners, the settings model and the screen opened when the chat session is lost. Both session
 * events start MainActivity from the helper's context with a boolean extra set. Chat name and
 * password are cached in inherited fields and loaded lazily from the model on first read.
 */
package com.neusoft.brillianceauto.renault;

import android.content.Intent;

import com.chat.OnMessageNotifyListener;
import com.chat.OnNotificationClickListener;
import com.neusoft.brillianceauto.renault.applib.chat.ChatSdkHelper;
import com.neusoft.brillianceauto.renault.applib.model.ChatSettings;

public class ChatApplication  extends ChatSdkHelper {

	/**********************************************
	 * 覆盖函数
	 *********************************************/
	// 初始化
	@Override
	protected void initChatOptions() {
		// 调用父类函数
		super.initChatOptions();
	}
	
	// 获取消息监听器
	@Override
	protected OnMessageNotifyListener getMessageNotifyListener() {
		return new  MessageButtonClickListener(this);
	}
	
	// 获取通知点击Listener 
	@Override
	protected OnNotificationClickListener getNotificationClickListener() {
		return new ChatNotificationClickListener(this);
	}
	
	/**********************************************
	 * 覆盖函数 -- 多端登录监听
	 *********************************************/
	@Override
	protected void onUserRemoved() {
		// 显示账户在其他地方登录
		Intent mIntent = new Intent(context, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets an activity be started from a context that is not itself an
		// Activity, as Android requires.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.putExtra("conflict", true);
		context.startActivity(mIntent);
	}

	/**********************************************
	 * 覆盖函数 -- 账户被移除监听
	 *********************************************/
	@Override
	protected void onNetworkUnavailable() {
		// 显示提示
		Intent mIntent = new Intent(context, MainActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Uses a package-qualified extra key, whereas onUserRemoved uses the plain key "conflict";
		// MainActivity must check the matching key.
		mIntent.putExtra("com.neusoft.brillianceauto.renault.account_removed", true);
		context.startActivity(mIntent);
	}

	/**********************************************
	 * 覆盖函数
	 *********************************************/
	@Override
	protected void registerConnectionListener() {
		// 调用父类
		super.registerConnectionListener();
	}
	
	/**********************************************
	 * 覆盖函数 -- 设置类
	 *********************************************/
	@Override
	protected ChatSettings createModel() {
		return new RenaultAppConfig(context);
	}

	/********************************************
	 * 设置用户名
	 ********************************************/
	public void setChatname(String chatname) {
		if (chatname != null) {
			// The cache is updated only when saveChatname returns true, so after a failed save
			// getChatname keeps returning the earlier value. A null name is ignored.
			if (model.saveChatname(chatname)) {
				chatUserName = chatname;
			}
		}
	}
	/********************************************
	 * 获取登录用户名
	 ********************************************/
	public String getChatname() {
		// The first call reads the name from the model and later calls reuse the cached value; if
		// the model returns null, the next call asks again.
		if (chatUserName == null) {
			chatUserName = model.getChatname();
		}
		return chatUserName;
	}

    /********************************************
	 * 获取设置类
	 ********************************************/
	@Override
	public ChatSettings getModel(){
		return model;
	}

    /********************************************
     * 获取登录密码
     ********************************************/
    public String getPassword() {
        // Same lazy caching as getChatname: the password is read from model.getPwd until a
        // non-null value has been cached.
        if (chatPassword == null) {
            chatPassword = model.getPwd();
        }
        return chatPassword;
    }
}
