/*
 * Connects the main activity to the location service. On connect it unwraps the binder to reach
 * the service and stores it in the activity along with a bound flag. On disconnect it clears both.
 */
package com.neusoft.brillianceauto.renault;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.map.location.LocationBinder;

class LocationServiceConnection implements ServiceConnection {

	final MainActivity activity;

	LocationServiceConnection(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// We've bound to LocationService, cast the IBinder and get
		// LocationService instance
		LocationBinder binder = (LocationBinder) service;
		activity.locationService = binder.getService();
		activity.locationBound = true;
		LogUtils.v("LocationService ServiceConnection onServiceConnected");
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		// The reference and the flag are reset together, so the flag never reports a bound service
		// that has been nulled.
		activity.locationService = null;
		activity.locationBound = false;
		LogUtils.v("LocationService ServiceConnection onServiceDisconnected");
	}
}
