/*
 * Runnable used when fetching group info fails: it toasts that the group has been disbanded, then
 * finishes the settings activity with result code 100.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.widget.Toast;

class GroupDisbandedTask implements Runnable {
    final GroupInfoCallback owner;

    GroupDisbandedTask(GroupInfoCallback owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        Toast.makeText(owner.activity, "该群已经被解散...", Toast.LENGTH_SHORT)
                .show();
        owner.activity.setResult(100);
        owner.activity.finish();
    }
}
