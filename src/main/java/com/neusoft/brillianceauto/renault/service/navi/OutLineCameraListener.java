/*
 * Keeps the activity's zoomLevel in step with the map camera, cutting the float zoom to an int
 * during and after each move; for example, 15.8 becomes 15.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;

class OutLineCameraListener implements AMap.OnCameraChangeListener {
	final OutLineNaviActivity activity;

	OutLineCameraListener(OutLineNaviActivity activity){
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
