package com.neusoft.brillianceauto.renault.map;

import android.os.Handler;
import android.os.Message;

/**
 * 车辆定位刷新处理类.
 */
class LocateHandler extends Handler {

	final CarLocateMapActivity parent;

	/**
	 * Holds the car locate screen whose position it requests.
	 */
	LocateHandler(CarLocateMapActivity parent) {
		this.parent = parent;
	}

	/**
	 * What 1 is the poll tick sent by LocatePollTask; it starts the parent's position request.
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			parent.requestVehicleLocation();
		}
		super.handleMessage(msg);
	}
}
