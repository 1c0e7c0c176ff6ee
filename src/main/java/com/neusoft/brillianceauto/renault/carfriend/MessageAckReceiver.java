/*
 * Receiver on the chat screen for read acknowledgements. It finds the message from the "msgid" and
 * "from" extras, marks it acked and refreshes the message list.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.NEUChatManager;
import com.chat.NEUConversation;
import com.chat.NEUMessage;

class MessageAckReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    MessageAckReceiver(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Aborting an ordered broadcast keeps lower-priority receivers from also handling this
        // ack.
        abortBroadcast();

        String msgId = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        NEUConversation conversation = NEUChatManager.getInstance()
                .getConversation(from);
        // An unknown conversation or message is skipped, but the adapter is still refreshed.
        if (conversation != null) {
            // 把message设为已读
            NEUMessage msg = conversation.getMessage(msgId);

            if (msg != null) {
                msg.isAcked = true;
            }
        }
        activity.messageAdapter.refresh();

    }
}
