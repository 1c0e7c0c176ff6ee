/*
 * Called with the index wheel 1 settles on. It copies the index into wheel1Position and commits it
 * under "save1", which onCreate restores and confirm reads.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SaveWheel1Listener implements OnItemSelectedListener {
	final FindCarActivity activity;

	SaveWheel1Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.wheel1Position = index;
		activity.editor.putInt("save1", activity.wheel1Position);
		activity.editor.commit();
	}
}
