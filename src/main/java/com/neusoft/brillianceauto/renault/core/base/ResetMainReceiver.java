/*
 * Receives the broadcast sent by sendResetMainActivityBroadCast and passes its boolean extra to
 * the owning activity's onRealNameResult, defaulting to true when the extra is missing.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetMainReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    ResetMainReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Matches the single action in this receiver's filter, so in practice every delivered
        // intent passes.
        if (intent.getAction().equals("com.neusoft.brillianceauto.renault.BaseActivity")) {
            boolean baseHideRealNameResult = true;
            if (intent != null) {
                baseHideRealNameResult = intent.getBooleanExtra(
                        "baseHideRealNameResult", true);
            }
            activity.onRealNameResult(baseHideRealNameResult);
        }
    }

}
