/*
 * Receives the popup's dismiss callback but takes no action, so closing it changes no state.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final FindCarActivity activity;

	PopupDismissListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
