package com.chat;

/**
 * Callbacks for each stage of the connection, from connecting through reconnection to
 * disconnection.
 */
public interface ConnectionListener {
    /**
     * 连接中
     */
    public void onConnecting(String progress);

    /**
     * 连接成功的回调
     */
    public void onConnected();

    /**
     * 掉线后重新连接中
     */
    public void onReConnecting();


    /**
     * 重连后的回调
     */
    public void onReConnected();

    /**
     * 连接失败的回调
     *
     * @param error 连接失败的错误
     */
    public void onDisConnected(String error);
}
