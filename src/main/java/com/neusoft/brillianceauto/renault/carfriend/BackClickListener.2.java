package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * The back button returns through the activity's own back handling.
 */
class BackClickListener implements ViewClickListener {
    final ChatActivity activity;

    BackClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void OnClick(View v) {
        activity.back();
    }
}
