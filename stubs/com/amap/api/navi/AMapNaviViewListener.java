package com.amap.api.navi;

/** Stand-in for the AMap navi SDK's AMapNaviViewListener: what the guidance view reports (the stand-in view calls onNaviViewLoaded and onNaviCancel). */
public interface AMapNaviViewListener {
	void onNaviSetting();

	void onNaviCancel();

	boolean onNaviBackClick();

	void onNaviMapMode(int mode);

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();

	void onLockMap(boolean locked);

	void onNaviViewLoaded();
}
