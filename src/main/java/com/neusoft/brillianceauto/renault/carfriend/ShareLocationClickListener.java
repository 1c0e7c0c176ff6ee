/*
 * Dialog button handler that opens MapActivity with sendtype 0 under request code 4, so the chat
 * activity receives the result under that code, then closes the dialog.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.DialogInterface;
import android.content.Intent;

import com.neusoft.brillianceauto.renault.map.MapActivity;

class ShareLocationClickListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ShareLocationClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(activity, MapActivity.class).putExtra("sendtype", 0),4);
        dialog.cancel();
    }
}
