package com.neusoft.brillianceauto.renault.carfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.NEUChatManager;

/**
 * Handles a new-message broadcast while the chat is open.
 */
class NewMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    NewMessageReceiver(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // 记得把广播给终结掉
        abortBroadcast();
        String from = intent.getStringExtra("from");
        // 消息id
        String msgId = intent.getStringExtra("msgid");
        NEUChatManager.getInstance().getMessage(msgId);
        // 移动到最新消息
        activity.listView.setSelection(activity.listView.getCount() - 1);
        activity.messageAdapter.refresh();

    }
}
