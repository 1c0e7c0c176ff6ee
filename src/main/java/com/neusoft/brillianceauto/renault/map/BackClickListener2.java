/*
 * Click handler that ignores the clicked view and just calls back on the RtMapActivity it was
 * given.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class BackClickListener2 implements ViewClickListener {

	final RtMapActivity activity;

	BackClickListener2(RtMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View arg0) {
		activity.back();
	}

}
