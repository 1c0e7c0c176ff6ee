/*
 * Mirror of the left-side handler for the right side. It stores the tapped view's id, forwards the
 * click to the button's clickListener, then gives the right layout the bg_txt background and
 * clears the left one.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class FriendsSwitchRightListener implements View.OnClickListener {

	final FriendsSwitchButton switchButton;

	FriendsSwitchRightListener(FriendsSwitchButton friendsSwitchButton) {
		switchButton = friendsSwitchButton;
	}

	public void onClick(View v) {
		switchButton.clickButtonId = v.getId();
		switchButton.clickListener.onClick(switchButton.switchButton);
		switchButton.rightLayout.setBackgroundResource(R.drawable.bg_txt);
		switchButton.leftLayout.setBackgroundDrawable(null);
	}

}
