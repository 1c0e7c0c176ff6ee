/*
 * Responds to the app's location broadcast by reading the last location held statically by
 * LocationTimerService, not anything in the intent. A non-null location goes to handleLocation. A
 * null location, or any exception while handling it, resets the activity's view instead.
 * Broadcasts with other actions are ignored.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

class OutLineLocationReceiver extends BroadcastReceiver {
	final OutLineNaviActivity activity;

	OutLineLocationReceiver(OutLineNaviActivity activity) {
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
					activity.handleLocation(local);
					
				} else {
					activity.resetView();
				}
			} catch (Exception err) {
				activity.resetView();
			}
		}
	}
}
