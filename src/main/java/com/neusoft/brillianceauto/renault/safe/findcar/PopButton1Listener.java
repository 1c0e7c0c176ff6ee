/*
 * Opens the shared mode popup as a drop-down anchored below the icon button that was clicked.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class PopButton1Listener implements View.OnClickListener {
	final FindCarActivity activity;

	PopButton1Listener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.showAsDropDown(v);
	}
}
