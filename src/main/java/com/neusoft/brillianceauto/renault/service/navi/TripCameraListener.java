/*
 * Copies the camera zoom into the trip-planning activity's zoomLevel as an int on every change and
 * at the end of each move, dropping the fraction so that 14.9 gives 14.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class TripCameraListener implements AMap.OnCameraChangeListener {
	final TripPlanningActivity activity;

	TripCameraListener(TripPlanningActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCameraChange(CameraPosition position) {
		activity.zoomLevel = (int) position.zoom;
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		activity.zoomLevel = (int) position.zoom;
	}
}
