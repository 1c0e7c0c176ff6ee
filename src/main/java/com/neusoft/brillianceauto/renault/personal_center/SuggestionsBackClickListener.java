/*
 * Back-button handler for SuggestionsActivity; a click on the bound view finishes the activity
 * without sending any request.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class SuggestionsBackClickListener implements ViewClickListener {
    final SuggestionsActivity activity;

    SuggestionsBackClickListener(SuggestionsActivity activity) {
        this.activity = activity;
    }

    public void OnClick(View v) {
        this.activity.finish();
    }
}
