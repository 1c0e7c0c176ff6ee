/*
 * Steps the air-volume wheel on a down-arrow tap, then makes that arrow unclickable so further
 * taps are ignored until a HairLevelNextResetTask posted to the tapped view re-enables it 500 ms
 * later.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

class HairLevelNextClickListener implements android.view.View.OnClickListener {

	final AirActivity activity;
	
	HairLevelNextClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wraps at the end: with 7 levels, index 6 becomes 0.
        if (activity.hairLevelIndex == activity.hairLevelItems.size() - 1) {

            activity.hairLevelIndex = 0;
        }
        else {
            ++activity.hairLevelIndex;
        }
        activity.hairLevelWheel.Selectdownitem();
        activity.hairLevelDownButton.setClickable(false);
        v.postDelayed(new HairLevelNextResetTask(this), 500);

    }
}
