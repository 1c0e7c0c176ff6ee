/*
 * Reacts to the app's location broadcast by reading the last location kept by
 * LocationTimerService. A location is passed to the MapActivity's updateLocation, while a missing
 * location or any exception resets the parent's POI list. Broadcasts with any other action are
 * ignored.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

/**
 * 定位广播接收类.
 */
class LocationBroadcastReceiver extends BroadcastReceiver {

	final MapActivity parent;

	LocationBroadcastReceiver(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST".equals(intent.getAction())) {
			try {

				Location location = LocationTimerService.lastLocation;
				if (location != null) {
					parent.updateLocation(location);
				} else {
					parent.resetPoiList();
				}
			} catch (Exception e) {
				parent.resetPoiList();
			}
		}
	}
}
