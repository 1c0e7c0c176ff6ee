package com.neusoft.brillianceauto.renault.safe.air;

import java.util.TimerTask;

/**
 * Re-enables the mode up arrow after its 500 ms pause.
 */
class HairModePrevResetTask extends TimerTask {

	final HairModePrevClickListener owner;
	
	HairModePrevResetTask(HairModePrevClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, not the UI thread.
        owner.activity.hairModeUpButton.setClickable(true);
    }
}
