/*
 * Opens BlackDetailActivity for one blacklisted user when that user's row is clicked, passing id,
 * name, nick, icon URL and the whole UserInfoModule as intent extras.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

class ItemClickListener implements View.OnClickListener {
	
	private final UserInfoModule user;
	final BlackListAdapter adapter;
	
	ItemClickListener(final BlackListAdapter adapter, final UserInfoModule user) {
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		it.putExtra("id", user.getId());
		it.putExtra("name", user.getName());
		it.putExtra("nick", user.getNick());
		it.putExtra("headImg", user.getIconurl());
		// Passing the module as an extra requires UserInfoModule to be Serializable or Parcelable.
		it.putExtra("module", user);
		it.setClass(adapter.context, BlackDetailActivity.class);
		adapter.context.startActivity(it);
	}
	
}
