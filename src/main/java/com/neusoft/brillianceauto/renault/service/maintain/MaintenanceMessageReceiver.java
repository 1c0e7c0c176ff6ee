/*
 * Turns chat command broadcasts into maintenance reminder updates for the reminders screen. Only
 * content that is a map with a non-blank id "m" and a type "pt" of "3" is acted on; anything else
 * is ignored.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.CmdMessageBody;
import com.chat.NEUMessage;

import java.util.Map;

class MaintenanceMessageReceiver extends BroadcastReceiver {

    final MaintenanceRemindersActivty activity;

    MaintenanceMessageReceiver(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public void onReceive(Context context, Intent intent) {
        NEUMessage emessage = intent.getParcelableExtra("message");
        CmdMessageBody cmdbody = (CmdMessageBody)emessage.getBody();
        Object pobj = cmdbody.getParams().get("content");
        if (pobj != null && pobj instanceof Map<?, ?>) {
            String mid = (String)((Map<String, Object>)pobj).get("m");
            if (mid == null || "".equals(mid.trim())) {
                return;
            }
            String pt = (String)((Map<String, Object>)pobj).get("pt");
            if (pt != null && pt.trim().equals("3")) {
                String cf = (String)((Map<String, Object>)pobj).get("cf");
                // A "cf" of exactly "0" marks an active reminder: its id is stored under "3",
                // where remindNextTime reads it, and "c" becomes the shown message. Any other
                // flag, including a missing one, hides the reminder and clears the stored id.
                if (cf != null && "0".equals(cf)) {
                    activity.messageStore.setMessage("3", mid);
                    String msg = (String)((Map<String, Object>)pobj).get("c");
                    activity.showMaintenanceStatus(TriState.T, msg);
                } else {
                    activity.showMaintenanceStatus(TriState.F, null);
                    activity.messageStore.clearMessage("3");
                }
            }
        }
    }
}
