/*
 * Positive-button listener for the blacklist confirmation: closes the dialog, then blacklists the
 * current friend by passing friendId as a string to addToBlackList.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.content.DialogInterface;

class ConfirmBlacklistListener implements DialogInterface.OnClickListener {

    final AddressDetailActivity activity;

	ConfirmBlacklistListener(AddressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.addToBlackList(activity.friendId + "");
    }
}
