/*
 * Receives reverse-geocode results for the MapActivity's target point and turns the formatted
 * address into a PoiItem stored as the parent's currentPoi; forward geocode results are ignored.
 * The PoiItem id is the current time in milliseconds. When sendType is 0 it also replaces the POI
 * list with that single item, selects it, sets zoomLevel to 0 and refreshes the list. For any
 * other sendType it only records the address as the target.
 */
package com.neusoft.brillianceauto.renault.map;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 地理编码转换监听类.
 */
class GeocodeListener implements OnGeocodeSearchListener {

	final MapActivity parent;

	GeocodeListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only result code 0 is handled; any other code, or a result without a formatted address,
		// leaves the parent untouched.
		if(rCode == 0){
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				LatLonPoint latLonPoint = new LatLonPoint(parent.targetLatitude,
						parent.targetLongitude);
				parent.currentPoi = new PoiItem(String.valueOf(System
						.currentTimeMillis()), latLonPoint, 
						"[\u4f4d\u7f6e]", 
						result.getRegeocodeAddress().getFormatAddress());
				
				// 查看模式没有列表，只取地址
				if (parent.sendType != 0) {
					parent.targetAddress = result.getRegeocodeAddress().getFormatAddress();
					return;
				}
				parent.poiItems.clear();
				parent.poiItems.add(parent.currentPoi);
				parent.zoomLevel = 0;
				parent.poiAdapter.setSelection(0);
				parent.refreshing = true;
				parent.targetAddress = result.getRegeocodeAddress().getFormatAddress();
				parent.refreshPoiList();
			}
		}
	}
}
