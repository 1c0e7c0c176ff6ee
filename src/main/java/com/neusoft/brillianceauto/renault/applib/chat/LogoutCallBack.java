/*
 * Created by ChatSdkHelper.logout and given to the SDK's logout call, so that the logout outcome
 * reaches whatever callback the caller passed.
 */
package com.neusoft.brillianceauto.renault.applib.chat;

import com.chat.NEUCallBack;

/**
 * <chat注销回调>
 */
class LogoutCallBack implements NEUCallBack{

    /**
     * Forwards success, error and progress to the caller's callback, which may be null.
     */
    final ChatSdkHelper helper;
    private final NEUCallBack callback;

    LogoutCallBack(ChatSdkHelper helper, NEUCallBack callback){
        this.helper=helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Without this check, a null callback passed to logout would throw here.
        if(callback != null){
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int error, final String errorMsg) {
        if(callback != null){
            callback.onError(error, errorMsg);
        }
    }

    @Override
    public void onProgress(int progress, final String status) {
        if(callback != null){
            callback.onProgress(progress, status);
        }
    }

}
