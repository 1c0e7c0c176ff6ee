/*
 * Back-button handler for UpdateSPwdActivity; any click on the bound view finishes the activity
 * without sending any request.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class UpdateSPwdBackClickListener implements ViewClickListener {
    final UpdateSPwdActivity activity;

    UpdateSPwdBackClickListener(UpdateSPwdActivity activity) {
        this.activity = activity;
    }

    public void OnClick(View v) {
        this.activity.finish();
    }
}
