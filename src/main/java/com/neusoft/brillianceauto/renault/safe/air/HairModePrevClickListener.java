/*
 * Steps the airflow-mode wheel on an up-arrow tap and keeps that arrow unclickable for 500 ms,
 * until a posted HairModePrevResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class HairModePrevClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	HairModePrevClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Wraps at the start: index 0 becomes 4, the last of the 5 modes.
        if (activity.hairModeIndex == 0) {
            activity.hairModeIndex = activity.hairModeItems.size() - 1;
        }
        else {
            --activity.hairModeIndex;
        }
        activity.hairModeWheel.Selectupitem();
        activity.hairModeUpButton.setClickable(false);
        v.postDelayed(new HairModePrevResetTask(this), 500);

    }
}
