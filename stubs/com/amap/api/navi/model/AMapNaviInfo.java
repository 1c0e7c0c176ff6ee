package com.amap.api.navi.model;

/** Stand-in for the AMap navi SDK's AMapNaviInfo (older form of NaviInfo): what is left of the route (m, s). */
public class AMapNaviInfo {
	private final int remainDistance, remainTime;

	public AMapNaviInfo(int remainDistance, int remainTime) {
		this.remainDistance = remainDistance;
		this.remainTime = remainTime;
	}

	public int getPathRemainDistance() {
		return remainDistance;
	}

	public int getPathRemainTime() {
		return remainTime;
	}
}
