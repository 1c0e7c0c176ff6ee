/*
 * Handler that shows a short toast of the "message" string from each Message's data bundle; the
 * what code is ignored.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageToastHandler extends Handler {
	final TripPlanningActivity activity;

	MessageToastHandler(TripPlanningActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(final Message msg) {
		Toast.makeText(activity, msg.getData().getString("message"),
				Toast.LENGTH_SHORT).show();
	}
}
