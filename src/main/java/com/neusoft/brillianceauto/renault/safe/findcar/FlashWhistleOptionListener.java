/*
 * Handles the Flash plus Whistle option: sets that title, sizes the popup button to this option's
 * text, and selects mode 2. That shows rl2 and stores the mode, and then the popup closes.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.view.View;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

class FlashWhistleOptionListener implements View.OnClickListener {
	final FindCarActivity activity;
	private final TextView optionView;

	FlashWhistleOptionListener(FindCarActivity activity, TextView optionView) {
		this.activity = activity;
		this.optionView = optionView;
	}

	@Override
	public void onClick(View v) {
		
		activity.headView.setHeadTitle(R.string.FlashWhistle);
		
		activity.updatePopButtonPositon(optionView);
		activity.updateShowView(2);
		activity.popupWindow.dismiss();
	}
}
