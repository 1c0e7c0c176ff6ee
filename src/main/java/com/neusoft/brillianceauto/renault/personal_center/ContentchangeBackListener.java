/*
 * Back-button handler for ContentchangeActivity: any click on the view it is attached to calls
 * finish and closes that activity.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ContentchangeBackListener implements ViewClickListener {

    final ContentchangeActivity activity;

    ContentchangeBackListener(ContentchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.finish();
    }

}
