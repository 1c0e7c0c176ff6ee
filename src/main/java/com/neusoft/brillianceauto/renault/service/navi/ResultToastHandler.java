/*
 * Handler that passes each Message's what code to the activity's showToask; the message data is
 * ignored.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.os.Handler;
import android.os.Message;

class ResultToastHandler extends Handler {
	final TripPlanningActivity activity;

	ResultToastHandler(TripPlanningActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(final Message msg) {
		activity.showToask(msg.what);
	}
}
