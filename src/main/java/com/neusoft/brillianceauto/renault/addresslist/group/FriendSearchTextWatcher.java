/*
 * Keeps the search screen in step with the field's text: it copies the text into searchText and
 * shows the search button only while the text is non-empty.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class FriendSearchTextWatcher implements TextWatcher {

	final FriendSearchActivity activity;

	FriendSearchTextWatcher(FriendSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		this.activity.searchText.setText(s);
		
		if(!"".equals(s.toString())) {
			// Visibility is changed only when it differs from the wanted state, so typing more
			// characters leaves a button that is already shown alone.
			if(this.activity.searchButtonView.getVisibility() == View.GONE) {
				this.activity.searchButtonView.setVisibility(View.VISIBLE);
			}
		} else {
			if(this.activity.searchButtonView.getVisibility() == View.VISIBLE) {
				this.activity.searchButtonView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
