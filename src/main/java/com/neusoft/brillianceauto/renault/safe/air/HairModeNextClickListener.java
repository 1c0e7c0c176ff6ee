/*
 * Steps the airflow-mode wheel on a down-arrow tap and keeps that arrow unclickable for 500 ms,
 * until a posted HairModeNextResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class HairModeNextClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	HairModeNextClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Wraps at the end: with 5 modes, index 4 becomes 0.
        if (activity.hairModeIndex == activity.hairModeItems.size() - 1) {
            activity.hairModeIndex = 0;
        }
        else {
            ++activity.hairModeIndex;
        }
        activity.hairModeWheel.Selectdownitem();
        activity.hairModeDownButton.setClickable(false);
        v.postDelayed(new HairModeNextResetTask(this), 500);

    }
}
