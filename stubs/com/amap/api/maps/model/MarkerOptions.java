package com.amap.api.maps.model;

import java.util.ArrayList;

/** Stand-in for the AMap map SDK's MarkerOptions: what a new marker starts with (chained setters). */
public class MarkerOptions {
	LatLng position;
	BitmapDescriptor icon;
	String title, snippet;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	/** The first icon of an animated set stands for the marker. */
	public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
		this.icon = icons == null || icons.isEmpty() ? null : icons.get(0);
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	/** Anchor, perspective, dragging and animation period do not change the dot the stand-in map draws. */
	public MarkerOptions anchor(float u, float v) {
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions period(int period) {
		return this;
	}
}
