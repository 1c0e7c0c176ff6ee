/*
 * Click handler on a group row's join button; it passes that row's group to
 * GroupAdapter.joinGroup, which asks for confirmation before any request is sent.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.view.View;

import com.neusoft.brillianceauto.renault.addresslist.module.GroupFriendModule;

class JoinGroupClickListener implements View.OnClickListener
{

	final  GroupAdapter adapter;
	
	private final GroupFriendModule group;
	
	JoinGroupClickListener(GroupAdapter groupAdapter, GroupFriendModule group)
	  {
	    this.adapter = groupAdapter;
	    this.group = group;
	  }
	
	public void onClick(View view)
	  {
	    this.adapter.joinGroup(group);
	  }
}
