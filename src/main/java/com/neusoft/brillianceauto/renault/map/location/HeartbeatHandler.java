/*
 * Runs on the Looper of the thread that built it, which is the service's. For each heartbeat
 * message it reads GpsManager info into the static lastLocation and asks the service to broadcast.
 */
package com.neusoft.brillianceauto.renault.map.location;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.util.LogUtils;

/**
 * <p>
 * 心跳
 * </p>
 * */
class HeartbeatHandler extends Handler {
	final LocationTimerService service;

	HeartbeatHandler(LocationTimerService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LocationTimerService.HEARTBEAT_WHAT) {
			// Any exception while reading or broadcasting is ignored, so a failed tick just waits
			// for the next one.
			try {
				LogUtils.v("LocationService heart...");
				// gpsManager is only set in the service's onBind.
				if (service.gpsManager != null) {
					LocationTimerService.lastLocation = service.gpsManager.getGPSInfo();
					service.broadcastLocation(LocationTimerService.lastLocation);
				}
			} catch (Exception ignored) {
			}
		}
	}
}
