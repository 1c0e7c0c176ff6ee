/*
 * Shows the search button again when the search field is tapped with text in it, because a search
 * hides the button.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.view.View;
import android.widget.EditText;

class FriendSearchClickListener implements View.OnClickListener {

	final FriendSearchActivity activity;

	FriendSearchClickListener(FriendSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		EditText editText = (EditText) v;
		if(!"".equals(editText.getText().toString())) {
			this.activity.searchButtonView.setVisibility(View.VISIBLE);
		}
	}

}
