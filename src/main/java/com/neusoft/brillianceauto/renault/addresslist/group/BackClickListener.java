/*
 * Back-button handler for the group address list screen; a click finishes the activity passed in
 * at construction.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class BackClickListener implements ViewClickListener
{

	final GroupAddressListActivity activity;
	
	BackClickListener(GroupAddressListActivity groupAddressListActivity)
	  {
	    this.activity = groupAddressListActivity;
	  }
	  
	public void OnClick(View view)
	  {
	    this.activity.finish();
	  }
}
