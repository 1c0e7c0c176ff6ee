package com.amap.api.maps.model;

/** Stand-in for the AMap map SDK's LatLng: a point in map coordinates. */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
