package com.neusoft.brillianceauto.renault.applib.chat;

import com.chat.NEUCallBack;
import com.chat.NEUChatManager;

/**
 * 账号创建回调
 */
class AccountCreateCallBack implements NEUCallBack{

    /**
     * An error creating the account still leads to a login attempt, whose callback reports the result.
     */
    final ChatSdkHelper helper;
    /**
     * @Fields username : String
     */
    private final String username;
    /**
     * @Fields password : password
     */
    private final String password;

    AccountCreateCallBack( final ChatSdkHelper helper,final String username, final String password){
        this.helper = helper;
        this.username = username;
        this.password = password;
    }
    @Override
    public void onSuccess() {
        // 登录
        NEUChatManager.getInstance().login(username, password, new LoginCallBack(this));
    }

    @Override
    public void onError(int errorCode, final String msg) {
        // 账号已存在等情况下仍尝试登录
        NEUChatManager.getInstance().login(username, password, new LoginCallBack(this));
    }

    @Override
    public void onProgress(final int progress, final String status) {

    }


}
