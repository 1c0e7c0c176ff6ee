package com.chat;

/**
 * 用来回调返回某个特定的值，而不是单纯的成功、失败、异常多种状态
 */
public interface NEUValueCallBack<T>
{
    /**
     * 成功的回调,返回特定的值用于后续操作
     */
    void onSuccess(T value);
    
    /**
     * 失败的回调
     */
    void onError(int code,String error);
}
