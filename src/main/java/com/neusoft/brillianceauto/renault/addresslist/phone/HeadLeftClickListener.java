/*
 * Closes the phone contacts screen when the header's left button is tapped.
 * PhoneAddressListActivity installs it on its CustomHeadView.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class HeadLeftClickListener implements ViewClickListener {

    final PhoneAddressListActivity activity;

    HeadLeftClickListener(PhoneAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.finish();
    }

}
