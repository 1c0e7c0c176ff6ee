/*
 * Updates a sent message's row on the UI thread from its status. On success it hides the progress
 * bar and fail icon; on failure it hides the progress bar, shows the fail icon and toasts. The
 * list is refreshed in every case.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;
import android.widget.Toast;

import com.chat.NEUMessage;
import com.chat.NEUMessage.Status;
import com.chat.NEUMessage.Type;
import com.neusoft.brillianceauto.renault.R;

/**
 * 更新消息的状态，成功或是失败
 */
class MessageStatusRunnable implements Runnable {
	private final NEUMessage message;
	private final MessageViewHolder holder;
	final MessageListAdapter adapter;

	MessageStatusRunnable(MessageListAdapter adapter, NEUMessage message, MessageViewHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		// Video rows always lose their percent text, whatever the status.
		if (message.getType() == Type.VIDEO) {
			holder.percentText.setVisibility(View.GONE);
		}
		// Any status other than SUCCESS or FAIL changes only the video percent text before the
		// refresh.
		if (message.status == Status.SUCCESS) {
			// File rows use INVISIBLE, so their layout keeps its size; other types use GONE and
			// collapse.
			if (message.getType() == Type.FILE) {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.failIcon.setVisibility(View.INVISIBLE);
			} else {
				holder.progressBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.GONE);
			}
		} else if (message.status == Status.FAIL) {
			if (message.getType() == Type.FILE) {
				holder.progressBar.setVisibility(View.INVISIBLE);
			} else {
				holder.progressBar.setVisibility(View.GONE);
			}
			// The fail icon is shown for every type once the status is FAIL.
			holder.failIcon.setVisibility(View.VISIBLE);
			Toast.makeText(
					adapter.activity,
					adapter.activity.getString(R.string.send_fail)
							+ adapter.activity
									.getString(R.string.connect_failuer_toast),
					Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}
}
