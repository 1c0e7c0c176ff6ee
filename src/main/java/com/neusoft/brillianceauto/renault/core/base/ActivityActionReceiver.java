/*
 * Broadcast receiver that turns two intent actions into numeric codes for its BaseActivity through
 * onCodeReceived. The real-name action gives 0 and the pay-flow action gives 1. Any other action
 * is ignored.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收实名认证与流量充值页面的广播并通知Activity
 */
class ActivityActionReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ActivityActionReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Matching is exact and case-sensitive against the full action string.
        if (action.equals("com.neusoft.brillianceauto.renault.unicom.RealNameActivity")) {
            activity.onCodeReceived(0);
        } else if (action.equals("com.neusoft.brillianceauto.renault.unicom.PayFlowActivity")) {
            activity.onCodeReceived(1);
        }
    }
}
