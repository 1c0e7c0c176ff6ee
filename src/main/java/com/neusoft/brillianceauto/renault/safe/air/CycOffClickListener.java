/*
 * Sets circulation to false: it paints the left-hand background, outer text white and inside text
 * bule_safe, commits false under "cycmode" and clears cycleMode, the state onCreate restores for a
 * false value.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class CycOffClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	CycOffClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cycOuterButton.setTextColor(activity.getResources().getColor(R.color.white));
        activity.cycInsideButton.setTextColor(activity.getResources().getColor(
        		R.color.bule_safe));
        activity.cycleModeLayout.setBackgroundResource(R.drawable.air_condition_select_left);
        activity.editor.putBoolean("cycmode", false);
        activity.editor.commit();
        activity.cycleMode = false;
    }
}
