/*
 * Moves the group list to the first group under the letter touched on the side bar, using
 * GroupAdapter.getPositionForSection.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import com.neusoft.brillianceauto.renault.core.view.sidebar.OnTouchingLetterChangedListener;

class LetterTouchListener implements OnTouchingLetterChangedListener
{

	final GroupAddressListActivity activity;
	
	LetterTouchListener(GroupAddressListActivity groupAddressListActivity)
	  {
	    this.activity = groupAddressListActivity;
	  }
	
	public void onTouchingLetterChanged(String s)
	  {
	    // The letter's first char is passed as its code, e.g. "C" as 67; an empty string would
	    // throw.
	    int i = this.activity.groupAdapter.getPositionForSection(s.charAt(0));
	    // -1 means no group starts with that letter, so the list stays where it is.
	    if (i != -1)
	      this.activity.groupListView.setSelection(i);
	  }
}
