/*
 * Click handler for the add button on a search row; it passes that row's user to
 * FriendSearchAdapter.addFriend, which asks for confirmation before any request is sent.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.view.View;

import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

class AddFriendClickListener implements View.OnClickListener
{

	final FriendSearchAdapter adapter;
	
	 AddFriendClickListener(FriendSearchAdapter searchAdapter , UserInfoModule userInfoModule)
	  {
	    this.adapter = searchAdapter;
	    userInfo = userInfoModule;
	  }
	 
	  private final UserInfoModule userInfo;
	
	public void onClick(View view)
	  {
	    this.adapter.addFriend(userInfo);
	  }
}
