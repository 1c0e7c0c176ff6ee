package com.neusoft.brillianceauto.renault.map.location;

import android.location.LocationManager;
import android.os.Looper;

import java.util.TimerTask;

/**
 * <p>
 * 通过GPS获取定位
 * </p>
 * */
class GpsPollTask extends TimerTask {
	final GpsManager gpsManager;

	GpsPollTask(GpsManager gpsmanager) {
		this.gpsManager = gpsmanager;
	}

	@Override
	public void run() {
		Looper.prepare();
		gpsManager.looper = Looper.myLooper();
		try {
			gpsManager.locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 1000, 1, gpsManager.locationListener);
			// 先注册定位：targetSdk 31 起 GpsStatus 接口抛 UnsupportedOperationException
			gpsManager.locationManager.addGpsStatusListener(gpsManager.gpsStatusListener);
		} catch (Exception noPermission) {
		}
		Looper.loop();
	}
}
