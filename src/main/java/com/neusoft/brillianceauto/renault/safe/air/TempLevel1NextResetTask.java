/*
 * Re-enables the second temperature wheel's down arrow; View.postDelayed runs it on the UI thread
 * 500 ms after the tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class TempLevel1NextResetTask extends TimerTask {

	final TempLevel1NextClickListener owner;
	
	TempLevel1NextResetTask(TempLevel1NextClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.tempLevel1DownButton.setClickable(true);
    }
}
