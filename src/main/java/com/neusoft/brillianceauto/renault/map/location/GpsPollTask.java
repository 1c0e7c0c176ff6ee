/*
 * Runs on the GpsManager timer thread. It gives the thread a Looper once, records it in the
 * manager, and registers GPS updates (one second, one metre) and the status listener. It then
 * blocks in Looper.loop to deliver callbacks until destroy quits it.
 */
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
		// 每秒的计时器在未授权时再次运行，线程的 Looper 已建好
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		gpsManager.looper = Looper.myLooper();
		try {
			gpsManager.locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 1000, 1, gpsManager.locationListener);
			// 先注册定位：targetSdk 31 起 GpsStatus 接口抛 UnsupportedOperationException
			gpsManager.locationManager.addGpsStatusListener(gpsManager.gpsStatusListener);
		} catch (SecurityException noPermission) {
			return; // 一秒后再试
		} catch (Exception gpsStatusUnsupported) {
		}
		Looper.loop();
	}
}
