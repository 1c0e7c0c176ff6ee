/*
 * Broadcast receiver that reacts only to the action string checked below, asking the main activity
 * to send its reset broadcast with false.
 */
package com.neusoft.brillianceauto.renault;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetMainReceiver extends BroadcastReceiver {
	final MainActivity activity;

	ResetMainReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.neusoft.brillianceauto.renault.mms".equals(intent.getAction())) {
			activity.sendResetMainActivityBroadCast(false);
		}
	}
}
