/*
 * Copies the map camera's zoom into the activity's zoomLevel field, both while the camera moves
 * and when it stops; the int cast truncates, so a zoom of 14.7 is stored as 14.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class CameraChangeListener implements AMap.OnCameraChangeListener {

	final MaintenanceAppointmentActivity activity;

	CameraChangeListener(MaintenanceAppointmentActivity activity) {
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
