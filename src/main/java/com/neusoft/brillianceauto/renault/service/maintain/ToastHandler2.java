/*
 * Handler that shows the string stored under the "message" key of each message's data bundle as a
 * short toast on the activity.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler2 extends Handler {

	final MaintenanceAppointmentActivity activity;

	ToastHandler2(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * 以Toast显示消息中的提示文字
	 */
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String str = bundle.getString("message");
		Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
	}
}
