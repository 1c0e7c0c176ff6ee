/*
 * Fills a group conversation row with fallback content when the group cannot be loaded. It passes
 * a failure message as the name, and three empty avatar entries, to the adapter's loadAvatars.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

/**
 * 在主线程调用利用异常情况下获取的数据加载头像和名称<br/>
 * 当群组获取不到或是获取群组信息失败时，采用默认信息
 */
class GroupLoadFailedRunnable implements Runnable {
    private final ConversationViewHolder holder;
    private final View view;
    final GroupInfoCallback callback;

    GroupLoadFailedRunnable(GroupInfoCallback callback, ConversationViewHolder holder, View view) {
        this.callback = callback;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        String str_group_name = "";
        // Three empty strings match the count 3 passed to loadAvatars below, so the count and the
        // array length agree.
        String[] avatars = {"", "", ""};
        str_group_name = callback.outerAdapter.getResourceString(callback.outerAdapter.context,
                R.string.groupchatacquisitionfailed);

        callback.outerAdapter.loadAvatars(holder, 3, view, str_group_name, avatars);
    }
}
