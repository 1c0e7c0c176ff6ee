/*
 * Receiver for new-message broadcasts while a chat is open. A message for the displayed
 * conversation consumes the broadcast, clears the unread count, scrolls to the bottom and
 * refreshes the list. Any other message is left to later receivers.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.NEUChatManager;
import com.chat.NEUMessage;

class NewMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    NewMessageReceiver(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        // 消息id
        String msgId = intent.getStringExtra("msgid");
        NEUMessage message = NEUChatManager.getInstance().getMessage(msgId);
        // Group conversations are keyed by the recipient group, so getTo replaces the sender
        // before the comparison.
        if (message.getChatType() == NEUMessage.ChatType.GroupChat) {
            from = message.getTo();
        }
        // 不是当前会话的消息，留给 MainActivity 处理
        if (!from.equals(activity.getToChatUsername())) {
            return;
        }
        // 记得把广播给终结掉
        abortBroadcast();
        // 打开着的会话里的消息即为已读
        activity.conversation.resetUnreadMsgCount();
        // 移动到最新消息
        activity.listView.setSelection(activity.listView.getCount() - 1);
        // Refresh runs after the selection is set.
        activity.messageAdapter.refresh();

    }
}
