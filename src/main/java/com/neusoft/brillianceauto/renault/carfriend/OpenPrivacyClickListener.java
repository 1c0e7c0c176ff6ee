/*
 * Dialog button handler that closes the dialog and opens PrivacyActivity with request code 2, so
 * the result comes back to the chat activity under that code.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.DialogInterface;
import android.content.Intent;

import com.neusoft.brillianceauto.renault.personal_center.PrivacyActivity;

class OpenPrivacyClickListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    OpenPrivacyClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.startActivityForResult(new Intent(activity, PrivacyActivity.class),2);

    }
}
