/*
 * Applies each successful location fix to the offline navigation screen. It stores the address,
 * creates the current point on first use, updates that point's latitude, longitude and city, and
 * then asks the activity to fetch messages.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class OutLineLocationListener implements AMapLocationListener {
	final OutLineNaviActivity activity;

	OutLineLocationListener(OutLineNaviActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			activity.currentAddress = aMapLocation.getAddress();

			if (activity.currentPoint == null) {
				activity.currentPoint = new RoutePoint();
			}

			activity.currentPoint.setLatitude(aMapLocation.getLatitude())
					.setLongitude(aMapLocation.getLongitude())
					.setCity(aMapLocation.getCity());

			// locateState 1 marks that at least one fix arrived; a null or failed location changes nothing.
			activity.fetchMessages();
			activity.locateState = 1;
		}
	}
}
