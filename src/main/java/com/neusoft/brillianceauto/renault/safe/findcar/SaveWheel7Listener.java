/*
 * Called with the index wheel 7 settles on. It copies the index into wheel7Position and commits it
 * under "save7", which onCreate restores and confirm reads.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SaveWheel7Listener implements OnItemSelectedListener {
	final FindCarActivity activity;

	SaveWheel7Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.wheel7Position = index;
		activity.editor.putInt("save7", activity.wheel7Position);
		activity.editor.commit();
	}
}
