/*
 * Finishes the payment page when the header's left button is clicked; releaseWakeLock installs it
 * with the activity it closes.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class PayFlowBackListener implements ViewClickListener {
    final PayFlowActivity activity;

    PayFlowBackListener(PayFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.finish();
    }
}
