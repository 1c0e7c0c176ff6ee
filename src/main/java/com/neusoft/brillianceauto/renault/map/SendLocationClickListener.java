/*
 * Forwards a click on the send control to the MapActivity's sendLocation method, passing the
 * clicked view along.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 地图发送位置点击事件监听类.
 */
class SendLocationClickListener implements ViewClickListener {

	final MapActivity parent;

	SendLocationClickListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void OnClick(View v) {
		parent.sendLocation(v);
	}

}
