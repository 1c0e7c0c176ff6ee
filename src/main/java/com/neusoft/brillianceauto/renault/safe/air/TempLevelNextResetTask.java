/*
 * Re-enables the first temperature wheel's down arrow; View.postDelayed runs it on the UI thread
 * 500 ms after the tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class TempLevelNextResetTask extends TimerTask {

	final TempLevelNextClickListener owner;
	
	TempLevelNextResetTask(TempLevelNextClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.tempLevelDownButton.setClickable(true);
    }

}
