/*
 * Scrolls the fragment's list to the first entry for a letter touched on the side index bar.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import com.neusoft.brillianceauto.renault.core.view.sidebar.OnTouchingLetterChangedListener;

class AddressSidebarListener implements OnTouchingLetterChangedListener {

	final AddressFragment fragment;

	AddressSidebarListener(AddressFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = this.fragment.adapter.getPositionForSection(s.charAt(0));
		// -1 means no entry starts with that letter, so the list stays where it is.
		if (position != -1) {
			this.fragment.listView.setSelection(position);
		}
	}

}
