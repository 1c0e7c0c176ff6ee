/*
 * Steps the first temperature wheel on a down-arrow tap and keeps that arrow unclickable for 500
 * ms, until a posted TempLevelNextResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class TempLevelNextClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	TempLevelNextClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wraps at the end: with 33 temperatures, index 32 becomes 0.
        if (activity.tempLevelIndex == activity.tempItems.size() - 1) {
            activity.tempLevelIndex = 0;
        }
        else {
            ++activity.tempLevelIndex;
        }
        activity.tempLevelWheel.Selectdownitem();
        activity.tempLevelDownButton.setClickable(false);
        v.postDelayed(new TempLevelNextResetTask(this), 500);

    }
}
