/*
 * Steps the second temperature wheel on a down-arrow tap and keeps that arrow unclickable for 500
 * ms, until a posted TempLevel1NextResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class TempLevel1NextClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	TempLevel1NextClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wraps at the end: with 33 temperatures, index 32 becomes 0.
        if (activity.tempLevel1Index == activity.tempItems.size() - 1) {
            activity.tempLevel1Index = 0;
        }
        else {
            ++activity.tempLevel1Index;
        }
        activity.tempLevel1Wheel.Selectdownitem();
        activity.tempLevel1DownButton.setClickable(false);
        v.postDelayed(new TempLevel1NextResetTask(this), 500);
    }
}
