package com.amap.api.location;

import android.location.Location;

/** Stand-in for the AMap location SDK's AMapLocation: an Android Location with the address fields of the nearest place. */
public class AMapLocation extends Location {
	String province, city, address, poiName;

	public AMapLocation(Location location) {
		super(location);
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}

	public String getPoiName() {
		return poiName;
	}

	/** 0: the stand-in reports fixes only, never a failed attempt. */
	public int getErrorCode() {
		return 0;
	}
}
