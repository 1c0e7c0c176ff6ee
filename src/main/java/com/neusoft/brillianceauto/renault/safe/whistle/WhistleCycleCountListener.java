/*
 * Records the cycle wheel's selected index in cycleCount and commits it under "cycle_count", so
 * the OK handler and the next launch both read that same index.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class WhistleCycleCountListener implements OnItemSelectedListener {
	final WhistleActivity activity;

	WhistleCycleCountListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int item) {
		activity.cycleCount = item;
		activity.flashEditor.putInt("cycle_count", item);
		activity.flashEditor.commit();

	}

}
