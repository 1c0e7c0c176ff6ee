/*
 * Handles a tap on the left side of a FriendsSwitchButton. It stores the tapped view's id,
 * forwards the click to the button's clickListener with the button's switchButton view, then gives
 * the left layout the bg_txt background and clears the right one.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class FriendsSwitchLeftListener implements View.OnClickListener {

	final FriendsSwitchButton switchButton;

	FriendsSwitchLeftListener(FriendsSwitchButton friendsSwitchButton) {
		switchButton = friendsSwitchButton;
	}

	public void onClick(View v) {
		switchButton.clickButtonId = v.getId();
		switchButton.clickListener.onClick(switchButton.switchButton);
		switchButton.leftLayout.setBackgroundResource(R.drawable.bg_txt);
		switchButton.rightLayout.setBackgroundDrawable(null);
	}
}
