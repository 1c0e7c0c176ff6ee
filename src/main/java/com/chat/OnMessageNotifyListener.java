package com.chat;

/**
 * 本地通知推送监听接口
 */
public interface OnMessageNotifyListener {

    /**
     * 获取在onNewMessageNotify通知栏中显示的title
     *
     * @param message 用于生成通知栏消息的最新消息记录
     */
    String onSetNotificationTitle(NEUMessage message);

    /**
     * 有新消息到来时，定制该消息的通知栏提醒的内容
     *
     * @param message 用于生成通知栏消息的最新消息记录
     * @return 返回自定义的消息通知栏中消息内容
     */
    String onNewMessageNotify(NEUMessage message);


    /**
     * 获取onLatestMessageNotify通知栏中显示的内容
     *
     * @param message      用于生成通知栏消息的最新消息记录
     * @param unreadCounts 未读数量
     * @param messageCount 消息数量
     */

    String onLatestMessageNotify(NEUMessage message, int unreadCounts, int messageCount);

    /**
     * 设置通知栏的icon
     *
     * @param message 用于生成通知栏消息的最新消息记录
     * @return 返回通知栏的icon资源ID
     */
    int onSetSmallIcon(NEUMessage message);

}
