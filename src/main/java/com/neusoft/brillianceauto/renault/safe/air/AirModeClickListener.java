package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

/**
 * Clicked to leave auto mode: swaps the button colours, shows the manual controls and stores the
 * choice under "mode".
 */
class AirModeClickListener implements View.OnClickListener {
	final AirActivity activity;

	AirModeClickListener(AirActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.autoButton.setTextColor(activity.getResources().getColor(R.color.white));
		activity.manualButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
		activity.autoModeLayout.setBackgroundResource(R.drawable.air_condition_select_right);
		activity.showManualControls();
		// The stored "mode" value is true when this listener runs, and manualMode is set to match
		// after the commit.
		activity.editor.putBoolean("mode", true);
		activity.editor.commit();
		activity.manualMode = true;
	}
}
