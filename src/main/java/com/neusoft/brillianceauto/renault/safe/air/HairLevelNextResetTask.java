/*
 * Re-enables the air-volume down arrow; View.postDelayed runs it on the UI thread 500 ms after the
 * tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class HairLevelNextResetTask extends TimerTask {

	final HairLevelNextClickListener owner;
	
	HairLevelNextResetTask(HairLevelNextClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hairLevelDownButton.setClickable(true);
    }
}
