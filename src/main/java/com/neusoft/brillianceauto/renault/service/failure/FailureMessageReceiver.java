/*
 * Turns chat command broadcasts into failure updates for the failure reminder screen. The command
 * body's "content" map must carry a non-blank message id "m" and a type "pt" of "2". The id is
 * then saved under key "2" in the activity's message store, where loadFailures looks for it on the
 * next launch, and the "c" payload is handed to showFailureInfo.
 */
package com.neusoft.brillianceauto.renault.service.failure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.chat.CmdMessageBody;
import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.service.failure.bean.FailureBin;

import java.util.Map;

class FailureMessageReceiver extends BroadcastReceiver {

    final FailureReminderActivty activity;

    FailureMessageReceiver(FailureReminderActivty activity) {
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
            // A missing or blank id drops the whole command before the type is even read.
            if (mid == null || "".equals(mid.trim())) {
                return;
            }
            String pt = (String)((Map<String, Object>)pobj).get("pt");
            if (pt != null && pt.trim().equals("2")) {
                activity.messageStore.setMessage("2", mid);
                // The "c" value is held as a plain object, so it is written back out as JSON text
                // for fastjson to bind onto FailureBin.
                String msg = JSON.toJSONString(((Map<String, Object>)pobj).get("c"));
                if (msg != null && !"".equals(msg.trim())) {
                    FailureBin fb = JSON.parseObject(msg, FailureBin.class);
                    activity.showFailureInfo(fb);
                }
            }
        }
    }
}
