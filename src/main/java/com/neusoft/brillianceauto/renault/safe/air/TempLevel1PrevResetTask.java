/*
 * Re-enables the second temperature wheel's up arrow; View.postDelayed runs it on the UI thread
 * 500 ms after the tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class TempLevel1PrevResetTask extends TimerTask {

	final TempLevel1PrevClickListener owner;
	
	TempLevel1PrevResetTask(TempLevel1PrevClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.tempLevel1UpButton.setClickable(true);
    }
}
