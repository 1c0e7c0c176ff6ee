/*
 * Click handler for a row's add button that passes its bound contact to the adapter's addFriend,
 * which opens the confirmation dialog. getView makes a new instance for each row, so the module
 * always matches that row.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import android.view.View;

import com.neusoft.brillianceauto.renault.addresslist.module.PhoneAddressModule;

class AddFriendClickListener implements View.OnClickListener { // [添加好友]

    final PhoneAddressAdapter adapter;
    private final PhoneAddressModule module;

    AddFriendClickListener(PhoneAddressAdapter adapter, PhoneAddressModule module) {
        this.adapter = adapter;
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        adapter.addFriend(module);
    }

}
