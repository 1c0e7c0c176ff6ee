/*
 * Back-button handler that closes its CommonActivity by calling finish whenever the view it is
 * attached to is clicked.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class CommonActivityBackListener implements ViewClickListener {

    final CommonActivity activity;

    CommonActivityBackListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.finish();
    }

}
