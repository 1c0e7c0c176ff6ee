/*
 * Receives the location broadcast and hands LocationTimerService's last known location to the
 * activity; it asks the activity for a fresh location when none is stored or when reading it
 * throws.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

class LocationBroadcastReceiver extends BroadcastReceiver {

	final MaintenanceAppointmentActivity activity;

	LocationBroadcastReceiver(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Broadcasts with any other action are ignored.
		if ("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST".equals(intent.getAction())) {
			try {
				// The location comes from a static field, not from the intent extras, so it is
				// whatever the service stored last.
				Location location = LocationTimerService.lastLocation;
				if (location != null) {
					// 位置有效时交给界面处理
					activity.handleLocation(location);
				} else {
					activity.requestLocation();
				}
			} catch (Exception e) {
				// 发生异常时重新定位
				activity.requestLocation();
			}

		}
	}
}
