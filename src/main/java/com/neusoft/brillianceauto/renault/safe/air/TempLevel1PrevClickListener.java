/*
 * Steps the second temperature wheel on an up-arrow tap and keeps that arrow unclickable for 500
 * ms, until a posted TempLevel1PrevResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class TempLevel1PrevClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	TempLevel1PrevClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wraps at the start: index 0 becomes 32, the last of the 33 temperatures.
        if (activity.tempLevel1Index == 0) {
            activity.tempLevel1Index = activity.tempItems.size() - 1;
        }
        else {
            --activity.tempLevel1Index;
        }
        activity.tempLevel1Wheel.Selectupitem();
        activity.tempLevel1UpButton.setClickable(false);
        v.postDelayed(new TempLevel1PrevResetTask(this), 500);
    }
}
