/*
 * Called with the index wheel 4 settles on. It copies the index into wheel4Position and commits it
 * under "save4", which onCreate restores and confirm reads.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SaveWheel4Listener implements OnItemSelectedListener {
	final FindCarActivity activity;

	SaveWheel4Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.wheel4Position = index;
		activity.editor.putInt("save4", activity.wheel4Position);
		activity.editor.commit();
	}
}
