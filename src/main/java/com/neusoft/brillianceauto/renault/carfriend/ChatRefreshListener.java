/*
 * Pull-to-refresh handler for the chat list that shows the load-more spinner, then runs
 * LoadMoreMessagesTask after a delay; that task reads the chat activity through this listener.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatActivity activity;
    ChatRefreshListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        // A Handler created here binds to the calling thread's looper, so the task runs 600 ms
        // later on the thread that delivered the refresh.
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 600);
    }
}
