/*
 * Runs turn-by-turn navigation in full screen, started in GPS or simulated mode depending on the
 * "gps" intent extra. onCreate wires up the map view and registers both this activity and the
 * NaviTtsUtil singleton as listeners on the same shared navigator. onDestroy stops navigation and
 * removes both listeners again. Each activity lifecycle callback is forwarded to the map view.
 * Nearly every navigation and view callback is empty; only a cancel from the view closes the
 * screen.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.service.navi.ttsutil.NaviTtsUtil;

public class SimpleNaviActivity extends BaseActivity implements AMapNaviListener,
		AMapNaviViewListener {
	private AMapNaviView naviView;
	/**
	 * Obtained from getInstance with the application context, so it is shared and can outlive this
	 * activity. That is why onDestroy must remove both listeners that onCreate adds.
	 */
	private AMapNavi aMapNavi;
	private NaviTtsUtil ttsUtil;
	/**
	 * Read from the "gps" extra, which defaults to true when the intent has no such extra, so GPS
	 * navigation is the default. It is read only once, in onCreate.
	 */
	private boolean gpsEnabled;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_simplenavi);
		naviView = (AMapNaviView) findViewById(R.id.navi_view);
		// The view gets the saved bundle here and later receives the onResume, onPause and
		// onDestroy calls forwarded below.
		naviView.onCreate(bundle);
		naviView.setAMapNaviViewListener(this);

		ttsUtil = NaviTtsUtil.getInstance(this.getApplicationContext());
		aMapNavi = AMapNavi.getInstance(this.getApplicationContext());
		aMapNavi.addAMapNaviListener(this);
		// ttsUtil listens on the same navigator, so it receives the same navigation events as this
		// activity.
		aMapNavi.addAMapNaviListener(ttsUtil);
		// 1 为GPS导航，2 为模拟导航
		gpsEnabled = getIntent().getBooleanExtra("gps", true);
		if (gpsEnabled) {
			aMapNavi.startNavi(1);
		} else {
			aMapNavi.startNavi(2);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		naviView.onDestroy();
		// Removing the listeners matters because the navigator is shared; otherwise it would keep
		// calling this finished activity and the speech helper.
		aMapNavi.stopNavi();
		aMapNavi.removeAMapNaviListener(this);
		aMapNavi.removeAMapNaviListener(ttsUtil);
	}

	@Override
	protected void onPause() {
		super.onPause();
		naviView.onPause();
		// Speech is cut off when the screen leaves the foreground, and onResume does not restart
		// it.
		ttsUtil.stopSpeaking();
	}

	@Override
	protected void onResume() {
		super.onResume();
		naviView.onResume();
	}

	/**
	 * The listener callbacks from here down do nothing in this activity; the interfaces require
	 * them, and ttsUtil, the second listener on the navigator, gets the same events.
	 */
	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArrivedWayPoint(int arg0) {

	}

	@Override
	public void onCalculateRouteFailure(int arg0) {

	}

	@Override
	public void onCalculateRouteSuccess(int[] arg0) {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {

	}

	@Override
	public void onGetNavigationText(String s) {

	}

	@Override
	public void onInitNaviFailure() {

	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onStartNavi(int arg0) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void showCross(AMapNaviCross arg0) {

	}

	@Override
	public void hideCross() {

	}

	@Override
	public void showModeCross(AMapModelCross arg0) {

	}

	@Override
	public void hideModeCross() {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] infos, byte[] arg2) {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void notifyParallelRoad(int arg0) {

	}

	@Override
	public void updateAimlessModeStatistics(
			AimLessModeStat aimLessModeStat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(
			AimLessModeCongestionInfo aimLessModeCongestionInfo) {

	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviCancel() {
		// A cancel from the navigation view closes the activity; onDestroy then stops navigation
		// and detaches the listeners.
		finish();
	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviMapMode(int i) {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}

	@Override
	public void onLockMap(boolean arg0) {

	}

	@Override
	public void onNaviViewLoaded() {

	}

    @Override
    public void onGpsOpenStatus(boolean arg0) {
            
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
            
    }

    @Override
    public void onPlayRing(int arg0) {
        
    }
}
