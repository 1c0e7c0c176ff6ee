/*
 * Stores the flash wheel's selected index in flashTime and commits it under "flash_time";
 * WhistleOkListener later maps that index back to its label.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class WhistleFlashTimeListener implements OnItemSelectedListener {
	final WhistleActivity activity;

	WhistleFlashTimeListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int item) {
		activity.flashTime = item;
		activity.flashEditor.putInt("flash_time", item);
		activity.flashEditor.commit();

	}

}
