/*
 * Steps the first temperature wheel on an up-arrow tap and keeps that arrow unclickable for 500
 * ms, until a posted TempLevelPrevResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class TempLevelPrevClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	TempLevelPrevClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wraps at the start: index 0 becomes 32, the last of the 33 temperatures.
        if (activity.tempLevelIndex == 0) {
            activity.tempLevelIndex = activity.tempItems.size() - 1;
        }
        else {
            --activity.tempLevelIndex;

        }
        activity.tempLevelWheel.Selectupitem();
        activity.tempLevelUpButton.setClickable(false);
        v.postDelayed(new TempLevelPrevResetTask(this), 500);
    }
}
