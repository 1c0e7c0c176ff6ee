/*
 * Called with the airflow-mode wheel's chosen index; it stores the index in hairMode and commits
 * it under "hairmode", the key onCreate restores and the save listener reads.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class HairModeSelectListener implements OnItemSelectedListener {

	final AirActivity activity;
	
	HairModeSelectListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        activity.hairMode = index;
        activity.editor.putInt("hairmode", index);
        activity.editor.commit();
    }
}
