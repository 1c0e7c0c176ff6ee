/*
 * Keeps the static GpsManager.gpsLocation current. Each new fix replaces it. Enabling or disabling
 * the provider clears it and zeroes satelliteCount on the manager passed in.
 */
package com.neusoft.brillianceauto.renault.map.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * <p>
 * GPS监听
 * </p>
 * */
class GpsLocationListener implements LocationListener {
	final GpsManager gpsManager;

	GpsLocationListener(GpsManager gpsmanager) {
		this.gpsManager = gpsmanager;
	}

	@Override
	public void onLocationChanged(Location location) {
		// gpsLocation is written through the class, not through gpsManager, so every reader of
		// GpsManager.gpsLocation sees this fix.
		GpsManager.gpsLocation = location;
	}

	@Override
	public void onProviderDisabled(String provider) {
		gpsManager.satelliteCount = 0;
		GpsManager.gpsLocation = null;
	}

	@Override
	public void onProviderEnabled(String provider) {
		gpsManager.satelliteCount = 0;
		GpsManager.gpsLocation = null;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
