/*
 * Called with the index wheel 2 settles on. It copies the index into wheel2Position and commits it
 * under "save2", which onCreate restores and confirm reads.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SaveWheel2Listener implements OnItemSelectedListener {
	final FindCarActivity activity;

	SaveWheel2Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.wheel2Position = index;
		activity.editor.putInt("save2", activity.wheel2Position);
		activity.editor.commit();
	}
}
