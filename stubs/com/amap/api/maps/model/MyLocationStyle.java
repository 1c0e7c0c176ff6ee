package com.amap.api.maps.model;

/** Stand-in for the AMap map SDK's MyLocationStyle: colours of the own-location dot and its accuracy circle. */
public class MyLocationStyle {
	private int strokeColor = 0xFF3C78D8, radiusFillColor = 0x303C78D8;
	private float strokeWidth = 1;

	/** The own location is drawn as a dot, so the icon is not used. */
	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public MyLocationStyle radiusFillColor(int color) {
		radiusFillColor = color;
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public int getRadiusFillColor() {
		return radiusFillColor;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}
}
