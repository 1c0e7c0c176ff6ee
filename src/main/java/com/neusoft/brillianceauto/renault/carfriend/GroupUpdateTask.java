/*
 * Runnable that passes a fetched group to the settings activity's loadGroup, reaching the activity
 * through the owning callback.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.NEUGroup;

class GroupUpdateTask implements Runnable {
    final GroupInfoCallback owner;
    private final NEUGroup group;

    GroupUpdateTask(GroupInfoCallback owner, NEUGroup group){
        this.owner = owner;
        this.group = group;
    }
    @Override
    public void run() {
        owner.activity.loadGroup(group);
    }
}
