/*
 * Re-enables the airflow-mode up arrow; View.postDelayed runs it on the UI thread 500 ms after the
 * tap.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

class HairModePrevResetTask extends TimerTask {

	final HairModePrevClickListener owner;
	
	HairModePrevResetTask(HairModePrevClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.hairModeUpButton.setClickable(true);
    }
}
