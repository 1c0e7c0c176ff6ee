/*
 * Called with the first temperature wheel's chosen index; it stores the index in tempLevel and
 * commits it under "templeve", the key onCreate restores and the save listener reads.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class TempLevelSelectListener implements OnItemSelectedListener {

	final AirActivity activity;
	
	TempLevelSelectListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.tempLevel = index;
        activity.editor.putInt("templeve", index);
        activity.editor.commit();
    }
}
