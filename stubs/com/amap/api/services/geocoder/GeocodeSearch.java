package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Place;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding answers with the address of
 * the nearest place of the places file, on the main thread. rCode 0 means success, 1 that there
 * are no places.
 */
public class GeocodeSearch {
	public static final String AMAP = "autonavi";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		final OnGeocodeSearchListener l = listener;
		// Ignores the query's radius and coordinate type, and answers with the nearest place at
		// any distance.
		final Place p = Place.nearest(query.point.getLatitude(), query.point.getLongitude());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onRegeocodeSearched(p == null ? null : new RegeocodeResult(new RegeocodeAddress(p.formatAddress())), p == null ? 1 : 0);
				}
			}
		});
	}
}
