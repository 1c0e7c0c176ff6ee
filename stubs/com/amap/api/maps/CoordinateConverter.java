package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the AMap map SDK's CoordinateConverter: GPS (WGS-84) to map (GCJ-02) coordinates, by the same formula as the location SDK's converter. */
public class CoordinateConverter {
	public enum CoordType { GPS }

	private CoordType from;
	private LatLng point;

	public CoordinateConverter(Context context) {
	}

	public CoordinateConverter from(CoordType type) {
		from = type;
		return this;
	}

	public CoordinateConverter coord(LatLng point) {
		this.point = point;
		return this;
	}

	/** The converted point; null when no point was given. */
	public LatLng convert() {
		if (point == null) {
			return null;
		}
		if (from != CoordType.GPS) {
			return point;
		}
		double[] p = com.amap.api.location.CoordinateConverter.gpsToMap(point.latitude, point.longitude);
		return new LatLng(p[0], p[1]);
	}
}
