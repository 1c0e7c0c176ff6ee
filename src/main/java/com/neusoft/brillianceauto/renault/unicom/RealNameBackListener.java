/*
 * Finishes the registration screen on a header left-button click, even when the WebView has pages
 * to go back to.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class RealNameBackListener implements ViewClickListener {
    final RealNameActivity activity;

    RealNameBackListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View v) {
        activity.finish();
    }
}
