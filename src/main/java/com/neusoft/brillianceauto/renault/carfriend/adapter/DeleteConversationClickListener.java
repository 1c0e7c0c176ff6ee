/*
 * Deletes a conversation when OK is pressed in the confirmation dialog. It removes the
 * conversation from the chat manager by user name, drops it from the adapter's list, refreshes the
 * list and updates the unread badge.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.DialogInterface;

import com.chat.NEUChatManager;
import com.chat.NEUConversation;
import com.neusoft.brillianceauto.renault.MainActivity;

/**
 * 删除消息项的点击按钮事件
 */
class DeleteConversationClickListener implements DialogInterface.OnClickListener {
    private final NEUConversation conversation;
    final ConversationLongClickListener parent;

    DeleteConversationClickListener(ConversationLongClickListener parent,
            NEUConversation conversation) {
        this.parent = parent;
        this.conversation = conversation;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        NEUChatManager.getInstance().deleteConversation(conversation.getUserName());
        // The row disappears at once only because the adapter's own list is changed before
        // notifyDataSetChanged.
        parent.outerAdapter.getNormal_list().remove(conversation);
        // The unread update that follows casts the adapter's context to MainActivity, so the
        // adapter must be hosted by that activity.
        parent.outerAdapter.notifyDataSetChanged();
        // update unread count
        ((MainActivity) parent.outerAdapter.context).updateUnreadLabel();
    }
}
