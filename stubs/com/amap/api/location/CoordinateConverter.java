/*
 * Converts GPS coordinates to map coordinates locally with a fixed formula; CoordType offers only
 * GPS here, while the SDK's enum also lists other source coordinate systems.
 */
package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for the AMap location SDK's CoordinateConverter: converts GPS (WGS-84) coordinates to the
 * map's (GCJ-02) with the published offset formula; points outside China stay as they are.
 */
public class CoordinateConverter {
	public enum CoordType { GPS }

	private CoordType from;
	private DPoint point;

	public CoordinateConverter(Context context) {
	}

	public CoordinateConverter from(CoordType type) {
		from = type;
		return this;
	}

	public CoordinateConverter coord(DPoint point) throws Exception {
		if (point == null) {
			throw new IllegalArgumentException("point is null");
		}
		this.point = point;
		return this;
	}

	public DPoint convert() throws Exception {
		if (from == null || point == null) {
			throw new IllegalStateException("type or point not set");
		}
		double[] p = gpsToMap(point.getLatitude(), point.getLongitude());
		return new DPoint(p[0], p[1]);
	}

	/** WGS-84 to GCJ-02 {lat, lon}; also used by AMapLocationClient and the maps CoordinateConverter. */
	public static double[] gpsToMap(double lat, double lon) {
		if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return new double[] { lat, lon };
		}
		double a = 6378245.0, ee = 0.00669342162296594323, x = lon - 105.0, y = lat - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		double radLat = lat / 180.0 * Math.PI, magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { lat + dLat, lon + dLon };
	}
}
