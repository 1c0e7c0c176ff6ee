package com.amap.api.location;

/** Stand-in for the AMap location SDK's DPoint: a latitude/longitude pair. */
public class DPoint {
	private final double latitude, longitude;

	public DPoint(double latitude, double longitude) {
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
