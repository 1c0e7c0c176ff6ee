/*
 * Mirrors the map camera's zoom into the car-finding activity's zoomLevel on every change and when
 * a move ends, dropping the fraction so that 16.4 is stored as 16.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class SmartCarCameraListener implements AMap.OnCameraChangeListener {
	final SmartCarFoundActivity activity;

	SmartCarCameraListener(SmartCarFoundActivity activity) {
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
