/*
 * Handles fixes from the map location client for MapActivity. A fix with error code 0 stops
 * further locating, stores the position, address and POI name on the parent, builds a PoiItem for
 * it, passes the fix to the map's location source and centres the map at zoom 16. Fixes that are
 * null or carry a nonzero error code are ignored.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * 地图定位监听类.
 */
class MapLocationListener implements AMapLocationListener {

	final MapActivity parent;

	MapLocationListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null && location.getErrorCode() == 0) {
			// 停止定位
			parent.stopLocating();

			// 显示定位按钮
			if (parent.sendType == 0) {
				// With sendType 0 the my-location button is hidden; every other sendType shows it.
				parent.myLocationButton.setVisibility(View.GONE);
			} else {
				parent.myLocationButton.setVisibility(View.VISIBLE);
			}

			// 关闭进度框
			parent.hideProgressDialog();

			// 设置当前定位点名称（默认为当前位置名称）
			parent.poiName = location.getPoiName();

			// 设置更新时间
			parent.updateTime = String.valueOf(System.currentTimeMillis());

			// 纬度
			parent.latitude = location.getLatitude();
			// 经度
			parent.longitude = location.getLongitude();
			// 当前位置
			parent.currentAddress = location.getAddress();

			// 设置目的地名称
			if (parent.targetLatitude == 0 && parent.firstFix == true) {
				// The target takes the first fix only when no target latitude is set and firstFix
				// is still true; clearing firstFix keeps later fixes from moving it.
				parent.targetLatitude = parent.latitude;
				parent.targetLongitude = parent.longitude;

				parent.targetAddress = location.getAddress();
				parent.firstFix = false;
			}

			// 定位到的POI点
			LatLonPoint latLonPoint = new LatLonPoint(parent.latitude,
					parent.longitude);

			parent.currentPoi = new PoiItem(parent.updateTime, latLonPoint,
					parent.poiName, parent.currentAddress);
			parent.locationChangedListener.onLocationChanged(location);
			parent.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
					location.getLatitude(), location.getLongitude())));
			parent.aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

			// 重置定位变量
			parent.locateState = 1;

		}
	}

}
