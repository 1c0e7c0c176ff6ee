/*
 * Called with the index wheel 6 settles on. It copies the index into wheel6Position and commits it
 * under "save6", which onCreate restores and confirm reads.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SaveWheel6Listener implements OnItemSelectedListener {
	final FindCarActivity activity;

	SaveWheel6Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.wheel6Position = index;
		activity.editor.putInt("save6", activity.wheel6Position);
		activity.editor.commit();
	}
}
