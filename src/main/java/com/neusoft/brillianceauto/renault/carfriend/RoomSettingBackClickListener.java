/*
 * Title-bar back handler for the group settings screen that forwards the clicked view to the
 * activity's back method.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class RoomSettingBackClickListener implements ViewClickListener {
    final ChatRoomSettingActivity activity;

    RoomSettingBackClickListener(ChatRoomSettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void OnClick(View v) {
        activity.back(v);
    }
}
