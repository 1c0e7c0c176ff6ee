/*
 * Finishes the records screen when the header's left button is clicked; acquireWakeLock installs
 * it with the activity it closes.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class PaymentRecordsBackListener implements ViewClickListener {
    final PaymentRecordsActivity activity;

    PaymentRecordsBackListener(PaymentRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.finish();
    }
}
