/*
 * Speaks the navigation engine's guidance text aloud through the platform TextToSpeech engine,
 * using one shared instance that is registered as a navigation listener. getInstance creates it
 * lazily from the application context. The TextToSpeech constructor starts the engine
 * asynchronously and later reports back through onInit, which switches the language to Chinese on
 * success. Both onGetNavigationText overloads pass their text to speak, which appends it to the
 * engine's queue, and stopSpeaking empties that queue. Every other listener callback has an empty
 * body, so route, location, lane and camera events are ignored here.
 */
package com.neusoft.brillianceauto.renault.service.navi.ttsutil;

import java.util.Locale;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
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
import com.lidroid.xutils.util.LogUtils;

/**
 * 导航语音播报：作为导航监听器，把导航引擎给出的播报文字用系统 TextToSpeech 读出来。
 */
public class NaviTtsUtil implements AMapNaviListener, TextToSpeech.OnInitListener {

	/**
	 * Lazily created singleton; getInstance is synchronized, so two threads cannot each build one.
	 */
	private static NaviTtsUtil instance;

	/**
	 * Created once in the constructor; engine readiness arrives later through onInit, not when
	 * this assignment completes.
	 */
	private final TextToSpeech tts;

	private NaviTtsUtil(Context context) {
		// Passes this as the init listener so that onInit reaches the same object that owns tts.
		tts = new TextToSpeech(context, this);
	}

	public static synchronized NaviTtsUtil getInstance(Context context) {
		if (instance == null) {
			// Uses the application context so the singleton does not keep the first caller's
			// Activity alive; later calls ignore their context argument.
			instance = new NaviTtsUtil(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onInit(int status) {
		// If initialisation fails, the language is left at the engine default.
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.CHINA);
		}
	}

	// 播报一段文字，排在正在播报的文字之后
	private void speak(String text) {
		// Null or empty text is dropped before it is logged or queued.
		if (text == null || text.length() == 0) {
			return;
		}
		LogUtils.d("【导航语音】" + text);
		// QUEUE_ADD lets earlier prompts finish first; the utterance id is the text's hashCode, so
		// identical texts share an id.
		tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
	}

	// 停止播报并清空队列
	public void stopSpeaking() {
		// Stops the current utterance and discards everything queued behind it.
		tts.stop();
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// The type argument is ignored; both overloads speak the text the same way.
		speak(text);
	}

	@Override
	public void onGetNavigationText(String text) {
		speak(text);
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onStartNavi(int type) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onCalculateRouteSuccess(int[] routeIds) {
	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onArrivedWayPoint(int wayId) {
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo info) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo info) {
	}

	@Override
	public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
	}

	@Override
	public void showCross(AMapNaviCross cross) {
	}

	@Override
	public void hideCross() {
	}

	@Override
	public void showModeCross(AMapModelCross cross) {
	}

	@Override
	public void hideModeCross() {
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] lanes, byte[] background, byte[] recommended) {
	}

	@Override
	public void hideLaneInfo() {
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat stat) {
	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
	}

	@Override
	public void onPlayRing(int type) {
	}

	@Override
	public void notifyParallelRoad(int type) {
	}
}
