/*
 * Delayed step of pull-to-refresh that pages older chat messages in from the local database, 20 at
 * a time, starting before the oldest message the adapter shows. It reads and updates the
 * activity's isLoading and haveMoreData flags, and every path ends by hiding the spinner and
 * stopping the refresh animation.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.chat.NEUMessage;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {
    final ChatRefreshListener listener;

    LoadMoreMessagesTask(ChatRefreshListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        // Loads only when the list is scrolled to the top, no load is running and older pages may
        // still exist.
        if (listener.activity.listView.getFirstVisiblePosition() == 0 && !listener.activity.isLoading && listener.activity.haveMoreData) {
            // 获取更多messges
            List<NEUMessage> msgs = null;
            // chatType 1 uses the single-chat query; any other value takes the group query. Item 0
            // is the oldest message shown, so its id is the paging anchor.
            try {
                // 获取n条以前的消息
                if (listener.activity.chatType == 1) {
                    // 获取指定数目的更多的消息
                    msgs = listener.activity.conversation.loadMoreMsgFromDB(listener.activity.messageAdapter.getItem(0).getMsgId(), 20);
                } else {
                    msgs = listener.activity.conversation.loadMoreGroupMsgFromDB(listener.activity.messageAdapter.getItem(0).getMsgId(), 20);

                }
            } catch (Exception e1) {
                // If the query throws, the spinner and refresh state are reset and the flags are
                // left untouched.
                listener.activity.loadMoreProgress.setVisibility(View.GONE);
                listener.activity.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Example: 20 returned means another page may exist; 7 returned means history is used
            // up, so haveMoreData turns false and later pulls load nothing.
            if (msgs.size() != 0) {
                listener.activity.messageAdapter.refresh();
                // The new rows sit above the old ones, so selecting index size-1 puts the newest
                // loaded message just above the previous top.
                listener.activity.listView.setSelection(msgs.size() - 1);
                if (msgs.size() != 20)
                    listener.activity.haveMoreData = false;

            } else {
                listener.activity.haveMoreData = false;
            }
            listener.activity.isLoading = false;
        }
        listener.activity.loadMoreProgress.setVisibility(View.GONE);
        listener.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
