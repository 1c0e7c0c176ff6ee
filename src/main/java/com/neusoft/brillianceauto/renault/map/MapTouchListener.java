/*
 * Any touch on the map sets the MapActivity's followEnabled flag to true, whatever the motion
 * event.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.MotionEvent;

import com.amap.api.maps.AMap.OnMapTouchListener;

/**
 * 地图触摸监听类.
 */
class MapTouchListener implements OnMapTouchListener {

	final MapActivity parent;

	MapTouchListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onTouch(MotionEvent event) {
		parent.followEnabled = true;
	}
}
