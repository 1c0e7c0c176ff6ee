/*
 * Re-enables the airflow-mode down arrow; View.postDelayed runs it on the UI thread 500 ms after
 * the tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class HairModeNextResetTask extends TimerTask {

	final HairModeNextClickListener owner;
	
	HairModeNextResetTask(HairModeNextClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hairModeDownButton.setClickable(true);
    }
}
