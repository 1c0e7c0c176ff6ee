/*
 * Back-button handler for RelationCarActivity; any click on the view it is bound to simply
 * finishes the activity.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class BackClickListener implements ViewClickListener {
    final RelationCarActivity activity;

    BackClickListener(RelationCarActivity activity) {
        this.activity = activity;
    }

    public void OnClick(View v) {
        this.activity.finish();
    }
}
