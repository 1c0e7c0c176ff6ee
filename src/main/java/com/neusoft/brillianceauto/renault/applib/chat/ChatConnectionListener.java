/*
 * Passes SDK connection events on to ChatSdkHelper hooks: code -1023 goes to onUserRemoved, -1014
 * to onNetworkUnavailable, and any other code goes to onDisconnectedCode with the code itself.
 */
package com.neusoft.brillianceauto.renault.applib.chat;

import com.chat.NEUConnectionListener;

class ChatConnectionListener implements NEUConnectionListener {

    final ChatSdkHelper helper;

    ChatConnectionListener(ChatSdkHelper helper){
        this.helper=helper;
    }

    @Override
    public void onConnected() {
        helper.onConnectionConnected();
    }

    @Override
    public void onDisconnected(int error) {
        // 按断开连接的错误码分发
        if (error == -1023) {
            helper.onUserRemoved();
        } else if (error == -1014) {
            helper.onNetworkUnavailable();
        }else{
            helper.onDisconnectedCode(error);
        }

    }
}
