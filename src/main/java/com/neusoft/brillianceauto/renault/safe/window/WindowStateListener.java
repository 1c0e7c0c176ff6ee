/*
 * Keeps the raw wheel index in windowState but commits only its parity, so index 4 is saved as 0
 * (close) and index 3 as 1 (open).
 */
package com.neusoft.brillianceauto.renault.safe.window;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class WindowStateListener implements OnItemSelectedListener {
	final WindowActivity activity;

	WindowStateListener(WindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int item) {
		activity.windowState = item;
		activity.editor.putInt("windowState", activity.windowState%2);
		activity.editor.commit();

	}

}
