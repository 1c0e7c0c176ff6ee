/*
 * Switches the screen to auto mode: it paints the mode toggle with the left-hand background, shows
 * the auto panels, commits false under "mode" and clears manualMode, which is the state onCreate
 * restores when that key is false.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class AutoModeClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	AutoModeClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.autoButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
        activity.manualButton.setTextColor(activity.getResources().getColor(R.color.white));
        activity.autoModeLayout.setBackgroundResource(R.drawable.air_condition_select_left);
        activity.showAutoControls();
        activity.editor.putBoolean("mode", false);
        activity.editor.commit();
        activity.manualMode = false;
    }
}
