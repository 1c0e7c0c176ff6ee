/*
 * Callback for a group info lookup that moves both outcomes onto the UI thread. Any error is
 * handled as the group being disbanded, and success hands the group to the activity's loadGroup.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.NEUGroup;
import com.chat.NEUValueCallBack;

class GroupInfoCallback implements NEUValueCallBack<NEUGroup> {
    final ChatRoomSettingActivity activity;
    GroupInfoCallback(ChatRoomSettingActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(int i, String s) {
        activity.runOnUiThread(new GroupDisbandedTask(this));
    }

    @Override
    public void onSuccess(NEUGroup group) {
        activity.runOnUiThread(new GroupUpdateTask(this, group));
    }
}
