/*
 * Handles a tap on the AC on button: it paints the AC toggle with the right-hand background and
 * colours, commits true under "acmode" at once, and sets the activity's acMode to match, so the
 * screen reopens in this state.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class AcOnClickListener implements android.view.View.OnClickListener {

	/**
	 * Activity whose buttons, layout, editor and acMode field this listener changes directly.
	 */
	final AirActivity activity;
	
	AcOnClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.acOnButton.setTextColor(activity.getResources().getColor(R.color.white));
        activity.acOffButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
        activity.acModeLayout.setBackgroundResource(R.drawable.air_condition_select_right);
        activity.editor.putBoolean("acmode", true);
        activity.editor.commit();
        activity.acMode = true;
    }
}
