/*
 * Turns a successful phone location fix into the start point of the car-finding screen. The point
 * is created on first use and overwritten afterwards, and the start-point list is reset to that
 * single position. Markers are then redrawn and state becomes 1. A null location or a non-zero
 * error code leaves everything untouched.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;

class SmartCarLocationListener implements AMapLocationListener {
	final SmartCarFoundActivity activity;

	SmartCarLocationListener(SmartCarFoundActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			// Stops after the first successful fix, so the start point is set only once per locate
			// request.
			activity.stopLocation();

			if (activity.startPoint == null) {
				activity.startPoint = new RoutePoint();
			}

			activity.startPoint.setLatitude(aMapLocation.getLatitude())
					.setLongitude(aMapLocation.getLongitude());

			activity.startPoints.clear();
			activity.startPoints.add(new NaviLatLng(activity.startPoint
					.getLatitude(), activity.startPoint.getLongitude()));

			activity.refreshMarkers();

			activity.state = 1;
		}
	}
}
