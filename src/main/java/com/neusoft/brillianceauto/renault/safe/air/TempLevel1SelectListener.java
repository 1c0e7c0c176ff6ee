/*
 * Called with the second temperature wheel's chosen index; it stores the index in tempLevel1 and
 * commits it under "templeve1", the key onCreate restores and the save listener reads.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class TempLevel1SelectListener implements OnItemSelectedListener {

	final AirActivity activity;
	
	TempLevel1SelectListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.tempLevel1 = index;
        activity.editor.putInt("templeve1", index);
        activity.editor.commit();
    }
}
