/*
 * Title-bar click handler that opens the contact detail screen for the chat partner, passing the
 * username as both a numeric id and a name, plus the nickname and avatar.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.addresslist.AddressDetailActivity;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ProfileClickListener implements ViewClickListener {
    final ChatActivity activity;

    ProfileClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void OnClick(View v) {
        // toChatUsername must parse as an int; a non-numeric username throws NumberFormatException
        // and the screen does not open.
        activity.startActivity(new Intent(activity,AddressDetailActivity.class).putExtra("id", Integer.parseInt(activity.toChatUsername)).putExtra("nick", activity.userNick).putExtra("name", activity.toChatUsername).putExtra("headImg", activity.userAvatar));
    }
}
