/*
 * Re-enables the first temperature wheel's up arrow; View.postDelayed runs it on the UI thread 500
 * ms after the tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class TempLevelPrevResetTask extends TimerTask {

	final TempLevelPrevClickListener owner;
	
	TempLevelPrevResetTask(TempLevelPrevClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.tempLevelUpButton.setClickable(true);
    }
}
