/*
 * Applies a successful location fix to the trip-planning screen. It stops locating and shows the
 * send-to-car button. The start point is created if absent and filled with the coordinates, the
 * city and the address as its name. The start list is then reset to that one position, the route
 * is refreshed, and planState becomes 1.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;

class TripLocationListener implements AMapLocationListener {
	final TripPlanningActivity activity;

	TripLocationListener(TripPlanningActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			activity.stopLocating();

			activity.sendToCarButton.setVisibility(View.VISIBLE);

			if (activity.startPoint == null) {
				activity.startPoint = new RoutePoint();
			}

			activity.startPoint.setLatitude(aMapLocation.getLatitude())
					.setLongitude(aMapLocation.getLongitude())
					.setCity(aMapLocation.getCity())
					.setName(aMapLocation.getAddress());

			activity.startPoints.clear();
			activity.startPoints.add(new NaviLatLng(activity.startPoint
					.getLatitude(), activity.startPoint.getLongitude()));

			activity.refreshRoute();

			activity.planState = 1;
		}
	}
}
