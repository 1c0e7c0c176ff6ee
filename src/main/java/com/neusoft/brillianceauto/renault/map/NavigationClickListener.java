/*
 * On click, requests a walking route from the parent's current position to its target, then builds
 * a RouteInfo with the same endpoints and their addresses, sets mode 2 and hands it to
 * NavigationLauncher to start guidance. All coordinates and names are read from the parent at
 * click time, so they reflect the latest fix and target.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.neusoft.brillianceauto.renault.navigation.NavigationLauncher;
import com.neusoft.brillianceauto.renault.navigation.RouteInfo;

/**
 * 导航点击事件监听类.
 */
class NavigationClickListener implements View.OnClickListener {

	final MapActivity parent;

	NavigationClickListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {

		// 起点
		NaviLatLng start = new NaviLatLng(parent.latitude, parent.longitude);
		// 终点
		NaviLatLng end = new NaviLatLng(parent.targetLatitude,
				parent.targetLongitude);

		// 调用算路接口
		parent.aMapNavi.calculateWalkRoute(start, end);

		// 启动导航引导
		NavigationLauncher launcher = new NavigationLauncher(parent);
		// 构建行程节点
		RouteInfo itinerary = new RouteInfo();
		itinerary.setStartLat(parent.latitude)
				.setStartLon(parent.longitude)
				.setEndLat(parent.targetLatitude)
				.setEndLon(parent.targetLongitude)
				.setStartName(parent.currentAddress)
				.setEndName(parent.targetAddress);
		itinerary.setMode(2);
		launcher.startNavigation(itinerary);

	}
}
