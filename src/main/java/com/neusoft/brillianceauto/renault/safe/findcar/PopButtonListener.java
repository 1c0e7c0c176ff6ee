/*
 * Opens the shared mode popup as a drop-down anchored below the clicked text button, as the icon
 * button does.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;

class PopButtonListener implements View.OnClickListener {
	final FindCarActivity activity;

	PopButtonListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.showAsDropDown(v);
	}
}
