/*
 * Reacts to the app's location broadcast on the car-finding screen by reading
 * LocationTimerService's static last location, not the intent. A non-null location goes to
 * updateLocation. A null location, or an exception thrown while reading or updating, calls
 * onStateReset. Broadcasts with any other action are ignored.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

class SmartCarLocationReceiver extends BroadcastReceiver {
	final SmartCarFoundActivity activity;

	SmartCarLocationReceiver(SmartCarFoundActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if ("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST"
				.equals(action)) {
			try {

				// 调用LocationTimerService的静态变量
				Location local = LocationTimerService.lastLocation;

				if (null != local) {
					activity.updateLocation(local);
					
				} else {
					activity.onStateReset();
				}
			} catch (Exception err) {
				activity.onStateReset();
			}
		}
	}
}
