package com.amap.api.maps.model;

import java.util.function.Consumer;

/**
 * Stand-in for the AMap map SDK's Marker: a point on the map with an info window. Every change is
 * handed to the map that made it (the Consumer), which redraws, opens or closes the info window,
 * or drops the marker once removed.
 */
public class Marker {
	private final Consumer<Marker> map;
	private LatLng position;
	private BitmapDescriptor icon;
	private final String title, snippet;
	private boolean infoShown, removed;

	public Marker(MarkerOptions options, Consumer<Marker> map) {
		this.map = map;
		position = options.position;
		icon = options.icon;
		title = options.title;
		snippet = options.snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		map.accept(this);
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		map.accept(this);
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void showInfoWindow() {
		infoShown = !removed;
		map.accept(this);
	}

	public void hideInfoWindow() {
		infoShown = false;
		map.accept(this);
	}

	public boolean isInfoWindowShown() {
		return infoShown;
	}

	/** False once removed. */
	public boolean isVisible() {
		return !removed;
	}

	public void remove() {
		removed = true;
		infoShown = false;
		map.accept(this);
	}
}
