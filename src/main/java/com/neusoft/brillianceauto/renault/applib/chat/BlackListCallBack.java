/*
 * Receives the blacklist usernames fetched after a successful chat login and stores them through
 * the contact manager; on error nothing is stored.
 */
package com.neusoft.brillianceauto.renault.applib.chat;

import com.chat.NEUContactManager;
import com.chat.NEUValueCallBack;

import java.util.List;

/**
 * <设置黑名单回调>
 */
class BlackListCallBack implements NEUValueCallBack<List<String>>
{

    final LoginCallBack loginCallBack;


    BlackListCallBack(LoginCallBack loginCallBack)
    {
        this.loginCallBack = loginCallBack;
    }


    @Override
    public void onError(int error, String errorMsg)
    {

    }


    @Override
    public void onSuccess(List<String> value)
    {
        NEUContactManager.getInstance().saveBlackList(value);
    }
}
