/*
 * Sets circulation to true: it paints the right-hand background, outer text bule_safe and inside
 * text white, commits true under "cycmode" and sets cycleMode, the state onCreate restores for a
 * true value.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class CycOnClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	CycOnClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cycOuterButton.setTextColor(activity.getResources().getColor(
        		R.color.bule_safe));
        activity.cycInsideButton.setTextColor(activity.getResources().getColor(R.color.white));
        activity.cycleModeLayout.setBackgroundResource(R.drawable.air_condition_select_right);
        activity.editor.putBoolean("cycmode", true);
        activity.editor.commit();
        activity.cycleMode = true;
    }
}
