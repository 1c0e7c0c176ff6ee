/*
 * Click listener that GroupAdapter.getView attaches to each group row's layout; it keeps a
 * reference to that adapter.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.view.View;

class GroupItemClickListener implements View.OnClickListener
{

	final GroupAdapter adapter;
	
	GroupItemClickListener(GroupAdapter groupAdapter)
	  {
	    this.adapter = groupAdapter;
	  }
	  
	
	public void onClick(View view)
	  {

	  }
}
