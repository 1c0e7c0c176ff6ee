/*
 * Selects the car window: swaps the button text colours, gives the layout and image their
 * car-variant backgrounds, and commits windowType 0 at once. Because of that commit, the choice
 * stays saved even if the screen is then left with the back button.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class WindowCarClickListener implements View.OnClickListener {
	final WindowActivity activity;

	WindowCarClickListener(WindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.carWindowButton.setTextColor(activity.getResources().getColor(
				R.color.white));
		activity.skyWindowButton.setTextColor(activity.getResources().getColor(
				R.color.bule_safe));
		activity.windowLayout
				.setBackgroundResource(R.drawable.air_condition_select_right);
		activity.windowImage.setBackgroundResource(R.drawable.window_bg);
		activity.editor.putInt("windowType", 0);
		activity.editor.commit();

	}

}
