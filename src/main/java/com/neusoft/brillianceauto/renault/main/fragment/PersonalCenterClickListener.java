/*
 * Opens the personal-center screen from a FriendsFragment. It implements the app's own
 * ViewClickListener with its capital-O OnClick, not Android's View.OnClickListener.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.personal_center.PersonalCenterActivity;

class PersonalCenterClickListener implements ViewClickListener {
	final FriendsFragment friendsFragment;

	PersonalCenterClickListener(FriendsFragment fragment)
	{
		super();
		friendsFragment = fragment;
	}

	@Override
	public void OnClick(View view) {
		Intent intent = new Intent(friendsFragment.getActivity(), PersonalCenterActivity.class);
		friendsFragment.startActivity(intent);
		return;
	}
}
