package com.amap.api.services.core;

/** Stand-in for the AMap search SDK's PoiItem: a named point with its street address (snippet) and city. */
public class PoiItem {
	private final String id, title, snippet;
	private final LatLonPoint point;
	private String cityName;

	public PoiItem(String id, LatLonPoint point, String title, String snippet) {
		this.id = id;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
