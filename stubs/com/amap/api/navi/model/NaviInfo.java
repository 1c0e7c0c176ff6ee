package com.amap.api.navi.model;

/** Stand-in for the AMap navi SDK's NaviInfo: the current point of a guidance and what is left of the route (m, s). */
public class NaviInfo {
	private final NaviLatLng coord;
	private final int retainDistance, retainTime;

	public NaviInfo(NaviLatLng coord, int retainDistance, int retainTime) {
		this.coord = coord;
		this.retainDistance = retainDistance;
		this.retainTime = retainTime;
	}

	public NaviLatLng getCoord() {
		return coord;
	}

	public int getPathRetainDistance() {
		return retainDistance;
	}

	public int getPathRetainTime() {
		return retainTime;
	}
}
