/*
 * Selects the sky window, mirroring the car handler: it swaps the text colours and sets the
 * select_left layout background and the sky image. It then commits windowType 1 at once.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class WindowSkyClickListener implements View.OnClickListener {
	final WindowActivity activity;

	WindowSkyClickListener(WindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.carWindowButton.setTextColor(activity.getResources().getColor(
				R.color.bule_safe));
		activity.skyWindowButton.setTextColor(activity.getResources().getColor(
				R.color.white));
		activity.windowLayout
				.setBackgroundResource(R.drawable.air_condition_select_left);
		activity.windowImage.setBackgroundResource(R.drawable.sky_bg);
		activity.editor.putInt("windowType", 1);
		activity.editor.commit();

	}

}
