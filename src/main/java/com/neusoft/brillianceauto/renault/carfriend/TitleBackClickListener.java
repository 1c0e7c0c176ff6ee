/*
 * Title-bar back handler for the chat screen that delegates to the activity's back(), ignoring the
 * clicked view.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class TitleBackClickListener implements ViewClickListener {
    final ChatActivity activity;

    TitleBackClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void OnClick(View v) {
        activity.back();
    }
}
