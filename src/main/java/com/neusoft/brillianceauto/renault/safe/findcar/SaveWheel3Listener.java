/*
 * Called with the index wheel 3 settles on. It copies the index into wheel3Position and commits it
 * under "save3", which onCreate restores and confirm reads.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SaveWheel3Listener implements OnItemSelectedListener {
	final FindCarActivity activity;

	SaveWheel3Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.wheel3Position = index;
		activity.editor.putInt("save3", activity.wheel3Position);
		activity.editor.commit();
	}
}
