/*
 * Recounts, on every satellite status event, how many satellites the engine used in its fix. It
 * stores the count on the given GpsManager and drops the shared static location when too few are
 * used.
 */
package com.neusoft.brillianceauto.renault.map.location;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

/**
 * <p>
 * GPS状态监听
 * </p>
 * */
class GpsStatusListener implements GpsStatus.Listener {
	final GpsManager gpsManager;

	GpsStatusListener(GpsManager gpsmanager) {
		this.gpsManager = gpsmanager;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		case GpsStatus.GPS_EVENT_STARTED:
			// 定位启动
			gpsManager.satelliteCount = 0;
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			// 定位停止
			gpsManager.satelliteCount = 0;
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			// 卫星状态改变
			GpsStatus gpsstatus = this.gpsManager.locationManager.getGpsStatus(null);
			int maxSatellites = gpsstatus.getMaxSatellites();
			Iterator<GpsSatellite> iters = gpsstatus.getSatellites().iterator();
			gpsManager.satelliteCount = 0;

			// The count restarts at zero on each event and stops early once it goes past the
			// reported maximum.
			while (iters.hasNext() && gpsManager.satelliteCount <= maxSatellites) {
				if (iters.next().usedInFix()) {
					gpsManager.satelliteCount++;
				}
			}
			// With fewer than three used satellites, for example two, the stored fix is cleared so
			// readers see no location.
			if (gpsManager.satelliteCount < 3) {
				GpsManager.gpsLocation = null;
			}
			break;
		default:
			break;
		}
	}
}
