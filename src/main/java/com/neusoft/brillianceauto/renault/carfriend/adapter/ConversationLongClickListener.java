/*
 * Shows a confirmation dialog when a conversation row is long-pressed. The dialog's OK button is
 * wired to DeleteConversationClickListener for this conversation, and its cancel button to
 * CancelDialogClickListener.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;

import com.chat.NEUConversation;
import com.neusoft.brillianceauto.renault.R;

/**
 * 
 * 消息项长按时弹出删除确认窗口的监听类
 * 
 */
class ConversationLongClickListener implements View.OnLongClickListener {
    /**
     * The conversation handed to the delete handler when OK is pressed.
     */
    private final NEUConversation conversation;
    final ConversationAdapter outerAdapter;

    ConversationLongClickListener(ConversationAdapter outerAdapter, NEUConversation conversation) {
        this.outerAdapter = outerAdapter;
        this.conversation = conversation;
    }

    @Override
    public boolean onLongClick(View v) {
        // Arguments are the message, the OK label, the cancel label, and then the OK and cancel
        // handlers; both handlers receive this listener so they can reach the adapter.
        outerAdapter.showAlertDialog(outerAdapter.context
                .getString(R.string.del_chatlist), outerAdapter.context
                .getString(R.string.btn_ok), outerAdapter.context
                .getString(R.string.btn_cancel),
                new DeleteConversationClickListener(this, conversation),
                new CancelDialogClickListener(this));
        // 长按已处理，不再触发单击打开会话
        return true;
    }
}
