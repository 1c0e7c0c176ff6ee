/*
 * Dialog button handler that starts live location sharing. It first sends a location message with
 * coordinates 0.0, 0.0 and an empty address, then opens RtMapActivity with the chat partner's
 * username, chat type, nickname and avatar.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.DialogInterface;
import android.content.Intent;

import com.neusoft.brillianceauto.renault.map.RtMapActivity;

class OpenRtMapClickListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    OpenRtMapClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendLocationMessage(0.0, 0.0, "");
        Intent intent = new Intent(activity, RtMapActivity.class);
        intent.putExtra("username", activity.toChatUsername);
        intent.putExtra("chattype", activity.chatType);
        // An exception while adding nick or avatar is printed, and the map still opens without the
        // remaining extras.
        try {
            intent.putExtra("usernick", activity.userNick);
            intent.putExtra("useravatar", activity.userAvatar);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        activity.startActivity(intent);
        // The dialog is cancelled only after the map activity has been started.
        dialog.cancel();
    }
}
