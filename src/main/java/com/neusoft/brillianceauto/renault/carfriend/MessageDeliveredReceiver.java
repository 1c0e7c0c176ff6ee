/*
 * Receiver on the chat screen for delivery notices. Same flow as the ack receiver, but it sets
 * isDelivered on the message named by the "msgid" and "from" extras.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.NEUChatManager;
import com.chat.NEUConversation;
import com.chat.NEUMessage;

class MessageDeliveredReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    MessageDeliveredReceiver(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Aborting an ordered broadcast keeps lower-priority receivers from also handling this
        // notice.
        abortBroadcast();

        String msgId = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        NEUConversation conversation = NEUChatManager.getInstance()
                .getConversation(from);
        // An unknown conversation or message is skipped, but the list is refreshed either way.
        if (conversation != null) {
            // 把message设为已送达
            NEUMessage msg = conversation.getMessage(msgId);

            if (msg != null) {
                msg.isDelivered = true;
            }
        }
        activity.messageAdapter.refresh();

    }
}
