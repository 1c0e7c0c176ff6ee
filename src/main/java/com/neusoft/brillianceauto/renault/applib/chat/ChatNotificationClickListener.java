/*
 * Builds the Intent that opens when a chat notification is tapped, aimed at ChatActivity and using
 * the helper's context, which onInit sets.
 */
package com.neusoft.brillianceauto.renault.applib.chat;

import android.content.Intent;

import com.chat.NEUMessage;
import com.chat.OnNotificationClickListener;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;

/**
 * chat通知回调类
 */
class ChatNotificationClickListener implements OnNotificationClickListener{

    final ChatSdkHelper helper;

    ChatNotificationClickListener(ChatSdkHelper helper){
        this.helper=helper;
    }
    @Override
    public Intent onNotificationClick(NEUMessage message) {

        Intent intent = new Intent(helper.context,ChatActivity.class);
        // A single chat passes the sender as name with chatType 1; every other chat type passes
        // the recipient as groupId with chatType 2.
        if(message.getChatType() == NEUMessage.ChatType.Chat){
            intent.putExtra("name", message.getFrom());
            intent.putExtra("chatType", 1);
        }else{
            intent.putExtra("groupId",message.getTo());
            intent.putExtra("chatType", 2);
        }

        return intent;
    }

}
