/*
 * Steps the air-volume wheel on an up-arrow tap and keeps that arrow unclickable for 500 ms, until
 * a posted HairLevelPrevResetTask restores it.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class HairLevelPrevClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	HairLevelPrevClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wraps at the start: index 0 becomes 6, the last of the 7 levels.
        if (activity.hairLevelIndex == 0) {

            activity.hairLevelIndex = activity.hairLevelItems.size() - 1;
        }
        else {
            --activity.hairLevelIndex;
        }
        activity.hairLevelWheel.Selectupitem();
        activity.hairLevelUpButton.setClickable(false);
        v.postDelayed(new HairLevelPrevResetTask(this), 500);
    }
}
