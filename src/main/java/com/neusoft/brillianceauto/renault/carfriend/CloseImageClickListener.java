/*
 * Closes the ShowBigImage screen on click by passing its class to AppManager, rather than calling
 * finish on the stored instance.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.base.AppManager;

class CloseImageClickListener implements View.OnClickListener {
	final ShowBigImage activity;

	CloseImageClickListener(ShowBigImage activity)
	{
		this.activity = activity;
	}

	public void onClick(View v) {
		AppManager.getAppManager().finishActivity(ShowBigImage.class);
	}
}
