package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption. Defaults as in the SDK: a fix every
 * 2000 ms, repeated, with address. Mode, GPS-first, timeout, cache, sensor and protocol have no
 * effect here (no network, the fix always comes from Android's LocationManager).
 */
public class AMapLocationClientOption {
	public enum AMapLocationMode { Hight_Accuracy }

	public enum AMapLocationProtocol { HTTP }

	long interval = 2000;
	boolean needAddress = true, onceLocation;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		return this;
	}

	public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
		return this;
	}

	public AMapLocationClientOption setHttpTimeOut(long timeout) {
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
		return this;
	}

	public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
		return this;
	}

	public AMapLocationClientOption setSensorEnable(boolean enable) {
		return this;
	}

	public static void setLocationProtocol(AMapLocationProtocol protocol) {
	}
}
