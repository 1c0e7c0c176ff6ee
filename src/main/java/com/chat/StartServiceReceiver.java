/*
 * Starts NEUChatService with the extra "reason" set to "boot" for any broadcast it receives. It
 * also offers a static helper that asks the session manager to schedule the next heartbeat and
 * prints any exception instead of throwing it.
 */
package com.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartServiceReceiver extends BroadcastReceiver {

	public static void schduleNextHeartbeat(Context context) {
		try {
			final NEUSessionManager manager = NEUSessionManager.getInstance();
			manager.scheduleNextHeartBeat();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, NEUChatService.class);
		i.putExtra("reason", "boot");
		context.startService(i);
	}
}
