/*
 * Handles each location update from the map location client. It first stops location requests. On
 * the first update that carries a non-empty province and city, it records them with the address
 * and requests the dealer shops for that city. Every update with error code 0 also moves the
 * current route point, shows the send-to-car button and redraws the map. locationState is set to 1
 * whether the update succeeded or not.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.neusoft.brillianceauto.renault.service.navi.RoutePoint;

class LocationChangeListener implements AMapLocationListener {

	final MaintenanceAppointmentActivity activity;

	LocationChangeListener(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {

		activity.stopLocation();
		// 首次定位成功时，记录省市并加载区域数据。
		if (!activity.cityResolved && null == activity.locatedCity) {
			if (location != null && location.getCity() != null
					&& !"".equals(location.getCity())
					&& location.getProvince() != null
					&& !"".equals(location.getProvince())) {
				activity.cityResolved = true;
				activity.locatedCity = location;
				activity.province = activity.locatedCity.getProvince();
				activity.city = activity.locatedCity.getCity();
				// 记录定位到的当前地址
				activity.startName = activity.locatedCity.getAddress();
				activity.requestShops(activity.province, activity.city);
			}

		}

		// Unlike the first-fix block, the start point follows every successful update.
		if (location != null && location.getErrorCode() == 0) {
			activity.sendToCarButton.setVisibility(View.VISIBLE);
			// 用当前位置更新位置点
			if (null == activity.currentPoint) {
				// The point is created on first use and then updated in place by the later
				// updates.
				activity.currentPoint = new RoutePoint();
			}

			activity.currentPoint.setLatitude(location.getLatitude())
					.setLongitude(location.getLongitude())
					.setCity(location.getCity())
					.setName(location.getAddress());
			// Clearing before adding keeps startPoints at exactly one entry, the newest position.
			activity.startPoints.clear();
			activity.startPoints.add(new NaviLatLng(activity.currentPoint.getLatitude(), activity.currentPoint
					.getLongitude()));
			activity.refreshMap();

		}

		activity.locationState = 1;
	}
}
