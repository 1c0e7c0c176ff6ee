package com.amap.api.navi.model;

/** Stand-in for the AMap navi SDK's AMapNaviLocation: the guided position on the route and the speed (km/h). */
public class AMapNaviLocation {
	private final NaviLatLng coord;
	private final float speed;

	public AMapNaviLocation(NaviLatLng coord, float speed) {
		this.coord = coord;
		this.speed = speed;
	}

	public NaviLatLng getCoord() {
		return coord;
	}

	public float getSpeed() {
		return speed;
	}
}
