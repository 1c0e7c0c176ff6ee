/*
 * Receives the app's location broadcast and passes the most recent fix, held statically by
 * LocationTimerService, to RtMapActivity.handleLocation.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

class LocationBroadcastReceiver2 extends BroadcastReceiver {

	final RtMapActivity activity;

	LocationBroadcastReceiver2(RtMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Broadcasts with any other action are ignored.
		if ("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST".equals(action)) {
			try {

				Location location = LocationTimerService.lastLocation;

				// If there is no stored fix, or if handling it throws, the activity's
				// onLocationEvent fallback runs instead.
				if(location != null)
					activity.handleLocation(location);
				else
					activity.onLocationEvent();

			} catch (Exception ex) {

				activity.onLocationEvent();

			}
		}
	}

}
