/*
 * Runs on the UI thread for each timer tick, showing the message's send percentage and, once the
 * status becomes SUCCESS or FAIL, hiding the progress views and stopping the timer.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;
import android.widget.Toast;

import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.R;

import java.util.Timer;

class SendStatusUpdater implements Runnable {
	final SendProgressTask task;
	private final NEUMessage message;
	private final MessageViewHolder holder;
	private final Timer timer;

	SendStatusUpdater(SendProgressTask task, MessageViewHolder holder, NEUMessage message, Timer timer) {
		this.task = task;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.percentText.setVisibility(View.VISIBLE);
		// Progress is shown first and hidden again in the same pass if the status is already
		// final, so a finished send never leaves the bar visible.
		holder.percentText.setText(message.progress + "%");
		if (message.status == NEUMessage.Status.SUCCESS) {
			holder.progressBar.setVisibility(View.GONE);
			holder.percentText.setVisibility(View.GONE);
			// Cancelling the shared timer stops further ticks; any other status leaves polling
			// running.
			timer.cancel();
		} else if (message.status == NEUMessage.Status.FAIL) {
			holder.progressBar.setVisibility(View.GONE);
			holder.percentText.setVisibility(View.GONE);
			holder.failIcon.setVisibility(View.VISIBLE);
			// Duration 0 equals Toast.LENGTH_SHORT; the two strings are joined with no separator.
			Toast.makeText(task.adapter.activity, task.adapter.activity.getString(R.string.send_fail) + task.adapter.activity.getString(R.string.connect_failuer_toast), 0)
					.show();
			timer.cancel();
		}
	}
}
