/*
 * Receives the outcome of a group lookup for one conversation row and moves the row update onto
 * the UI thread. On success it runs GroupAvatarLoadTask with the group; on error it runs
 * GroupLoadFailedRunnable, which fills in fallback content.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.app.Activity;
import android.view.View;

import com.chat.NEUGroup;
import com.chat.NEUValueCallBack;

class GroupInfoCallback implements NEUValueCallBack<NEUGroup> {
	private final ConversationViewHolder holder;
	private final View view;
	final ConversationAdapter outerAdapter;

	GroupInfoCallback(ConversationAdapter outerAdapter, ConversationViewHolder holder,
			View view) {
		this.outerAdapter = outerAdapter;
		this.holder = holder;
		this.view = view;
	}

	/**
	 * The adapter's context is cast to Activity to reach runOnUiThread, so this callback works
	 * only when the adapter is built with an activity.
	 */
	@Override
	public void onSuccess(NEUGroup group) {
		((Activity) outerAdapter.context).runOnUiThread(new GroupAvatarLoadTask(this, group,
				holder, view));
	}

	@Override
	public void onError(int arg0, String arg1) {
		((Activity) outerAdapter.context).runOnUiThread(new GroupLoadFailedRunnable(this, holder, view));
	}
}
