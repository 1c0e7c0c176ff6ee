package com.amap.api.navi.model;

/** Stand-in for the AMap navi SDK's NaviLatLng: a route point in map coordinates. */
public class NaviLatLng {
	private final double latitude, longitude;

	public NaviLatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
