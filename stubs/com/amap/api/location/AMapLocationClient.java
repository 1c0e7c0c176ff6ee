package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Place;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient: on the main looper it takes the last fix
 * of Android's LocationManager (GPS first, else the newest of any provider), converts it from
 * GPS to map coordinates, fills the address fields from the nearest place of the places file and
 * reports it to the listener, once or every interval of the option. While there is no fix it asks
 * again at the interval and reports nothing.
 */
public class AMapLocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;
	private final Runnable tick = new Runnable() {
		public void run() {
			AMapLocation loc = locate();
			if (loc != null && listener != null) {
				listener.onLocationChanged(loc);
				if (option.onceLocation) {
					return;
				}
			}
			handler.postDelayed(this, Math.max(option.interval, 1000));
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option == null ? new AMapLocationClientOption() : option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		handler.removeCallbacks(tick);
		handler.post(tick);
	}

	public void stopLocation() {
		handler.removeCallbacks(tick);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		Location fix = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (fix == null) {
				for (String provider : lm.getProviders(false)) {
					Location l = lm.getLastKnownLocation(provider);
					if (l != null && (fix == null || l.getTime() > fix.getTime())) {
						fix = l;
					}
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		if (fix == null) {
			return null;
		}
		AMapLocation loc = new AMapLocation(fix);
		double[] p = CoordinateConverter.gpsToMap(fix.getLatitude(), fix.getLongitude());
		loc.setLatitude(p[0]);
		loc.setLongitude(p[1]);
		Place place = option.needAddress ? Place.nearest(p[0], p[1]) : null;
		if (place != null) {
			loc.province = place.province;
			loc.city = place.city;
			loc.address = place.formatAddress();
			loc.poiName = place.name;
		}
		return loc;
	}
}
