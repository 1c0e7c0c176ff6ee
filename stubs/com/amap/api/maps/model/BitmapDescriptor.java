package com.amap.api.maps.model;

import android.view.View;

/** Stand-in for the AMap map SDK's BitmapDescriptor: remembers the resource or view a marker icon was made from (the stand-in map draws markers as dots). */
public class BitmapDescriptor {
	final int resourceId;
	final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}
}
