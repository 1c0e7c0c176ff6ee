/*
 * Hides one message row's progress bar on the UI thread without refreshing the list; INVISIBLE
 * keeps the bar's space in the layout, unlike GONE.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;

/**
 * 在主线程隐藏进度显示
 */
class HideProgressRunnable implements Runnable {
	private final MessageViewHolder holder;
    final SendCallback outerAdapter;

    HideProgressRunnable(SendCallback outerAdapter, MessageViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
