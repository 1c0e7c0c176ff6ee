/*
 * Handles a tap on the AC off button: it paints the AC toggle with the left-hand background and
 * colours, commits false under "acmode" at once, and sets the activity's acMode to match, so the
 * screen reopens in this state.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class AcOffClickListener implements android.view.View.OnClickListener {

	/**
	 * Activity whose buttons, layout, editor and acMode field this listener changes directly.
	 */
	final AirActivity activity;
	
	AcOffClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.acOnButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
        activity.acOffButton.setTextColor(activity.getResources().getColor(R.color.white));
        activity.acModeLayout.setBackgroundResource(R.drawable.air_condition_select_left);
        activity.editor.putBoolean("acmode", false);
        activity.editor.commit();
        activity.acMode = false;
    }
}
