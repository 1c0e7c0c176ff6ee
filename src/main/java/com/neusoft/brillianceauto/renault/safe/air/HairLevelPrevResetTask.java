/*
 * Re-enables the air-volume up arrow; View.postDelayed runs it on the UI thread 500 ms after the
 * tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class HairLevelPrevResetTask extends TimerTask {

	final HairLevelPrevClickListener owner;
	
	HairLevelPrevResetTask(HairLevelPrevClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hairLevelUpButton.setClickable(true);
    }
}
