/*
 * Called with the index wheel 5 settles on. It copies the index into wheel5Position and commits it
 * under "save5", which onCreate restores and confirm reads.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SaveWheel5Listener implements OnItemSelectedListener {
	final FindCarActivity activity;

	SaveWheel5Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.wheel5Position = index;
		activity.editor.putInt("save5", activity.wheel5Position);
		activity.editor.commit();
	}
}
