/*
 * Hides a message row's progress bar on the UI thread and then refreshes the whole list through
 * the adapter held by the SendCallback.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;

/**
 * 在主线程隐藏进度显示并刷新列表
 */
class HideSendProgressRunnable implements Runnable {
    private final MessageViewHolder holder;
    final SendCallback outerAdapter;

    HideSendProgressRunnable(SendCallback outerAdapter, MessageViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the bar's space in the row layout.
        holder.progressBar.setVisibility(View.INVISIBLE);
        outerAdapter.adapter.notifyDataSetChanged();
    }
}
