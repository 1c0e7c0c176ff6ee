/*
 * After a chat login succeeds, loads groups and conversations and asks the server for the
 * blacklist, which BlackListCallBack stores. Login errors and progress are ignored.
 */
package com.neusoft.brillianceauto.renault.applib.chat;

import com.chat.NEUCallBack;
import com.chat.NEUChatManager;
import com.chat.NEUContactManager;
import com.chat.NEUGroupManager;

/**
 * Chat登录回调
 */
class LoginCallBack implements NEUCallBack{

    final AccountCreateCallBack accountCallBack;

    LoginCallBack(AccountCreateCallBack accountCallBack){
        this.accountCallBack = accountCallBack;
    }

    @Override
    public void onSuccess() {
        // One catch covers all three steps, so an exception in an earlier step skips the steps
        // after it and is only printed.
        try{
            // 获取group列表
            NEUGroupManager.getInstance().loadAllGroups();
            // 获取conversation列表
            NEUChatManager.getInstance().loadAllConversations();
            // 获取黑名单
            NEUContactManager.getInstance().getBlackListUsernamesFromServer(new BlackListCallBack(this));

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, final String msg) {
    }

    @Override
    public void onProgress(final int progress, final String status) {

    }

}
