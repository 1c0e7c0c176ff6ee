/*
 * Called with the air-volume wheel's chosen index; it stores the index in hairLevel and commits it
 * under "hairleve", the key onCreate restores and the save listener reads.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class HairLevelSelectListener implements OnItemSelectedListener {

	final AirActivity activity;
	
	HairLevelSelectListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.hairLevel = index;
        activity.editor.putInt("hairleve", index);
        activity.editor.commit();
    }
}
