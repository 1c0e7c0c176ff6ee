/*
 * Turns a raw device GPS fix into an AMap location. The fix is wrapped in an AMapLocation, and its
 * latitude and longitude are then set from what AMap's CoordinateConverter produces for the GPS
 * coordinate type.
 */
package com.neusoft.brillianceauto.renault.map.location;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.CoordinateConverter.CoordType;
import com.amap.api.location.DPoint;

public class CoordinateHelper {

	/**
	 * 将 GPS 设备采集的原始 GPS 坐标转换成高德坐标
	 * 
	 * @param loc
	 *            带转换的原始 GPS 坐标
	 * @param context
	 *            上下文信息
	 */
	public static AMapLocation fromGpsToAmap(Location loc, Context context) {
		AMapLocation amapLoc = new AMapLocation(loc);
		CoordinateConverter converter = new CoordinateConverter(context);
		// CoordType.GPS 待转换坐标类型
		converter.from(CoordType.GPS);
		// sourceLatLng待转换坐标点 DPoint类型
		try {
			converter.coord(new DPoint(loc.getLatitude(), loc.getLongitude()));
			// 执行转换操作
			DPoint desLatLng = converter.convert();
			amapLoc.setLatitude(desLatLng.getLatitude());
			amapLoc.setLongitude(desLatLng.getLongitude());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return amapLoc;
	}
}
