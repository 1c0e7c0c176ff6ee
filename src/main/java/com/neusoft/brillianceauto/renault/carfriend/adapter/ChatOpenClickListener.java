/*
 * Opens ChatActivity for one conversation row when it is tapped. The extras come from values
 * captured at construction, and the isGroup flag decides whether group fields or one-to-one fields
 * are sent.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;

/**
 * 
 * 点击跳转至聊天消息列表的监听类
 * 
 */
class ChatOpenClickListener implements View.OnClickListener {
    /**
     * Selects the extra set: group chats send chatType 2 with groupId and groupName, while single
     * chats send name, nick and headImg.
     */
    private final boolean isGroup;
    /**
     * Holds the group id when isGroup is true; otherwise it is the peer user name, sent under the
     * name extra.
     */
    private final String id;
    private final String groupName;
    private final String nick;
    private final String headImg;
    final ConversationAdapter outerAdapter;

    ChatOpenClickListener(ConversationAdapter outerAdapter, boolean isGroup, String id,
            String groupName, String nick, String headImg) {
        this.outerAdapter = outerAdapter;
        this.isGroup = isGroup;
        this.id = id;
        this.groupName = groupName;
        this.nick = nick;
        this.headImg = headImg;
    }

    @Override
    public void onClick(View v) {
        // Built with the adapter's context, which also starts the activity below.
        Intent intent = new Intent(outerAdapter.context, ChatActivity.class);
        if (isGroup) {
            intent.putExtra("chatType", 2);
            intent.putExtra("groupId", id);
            intent.putExtra("groupName", groupName);
        } else {
            // No chatType extra is put for one-to-one chats, so ChatActivity receives only the
            // peer fields.
            intent.putExtra("name", id);
            intent.putExtra("nick", nick);
            intent.putExtra("headImg", headImg);
        }
        // 跳转到聊天信息界面
        outerAdapter.context.startActivity(intent);
    }
}
