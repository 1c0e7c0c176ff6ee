/*
 * Swaps the input bar background between the active and normal drawables as the message field
 * gains or loses focus. The click handler on the bar also sets the active drawable.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class InputFocusChangeListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    InputFocusChangeListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        } else {
            activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_normal);
        }
    }
}
