/*
 * Scrolls the contact list when the side bar letter under the finger changes. It looks up the
 * first character of the touched letter with the adapter's getPositionForSection and jumps the
 * list to that row.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import com.neusoft.brillianceauto.renault.core.view.sidebar.OnTouchingLetterChangedListener;

class SideBarListener implements OnTouchingLetterChangedListener {

    final PhoneAddressListActivity activity;

    SideBarListener(PhoneAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // -1 means no contact has that letter, so the list stays where it is.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }

}
