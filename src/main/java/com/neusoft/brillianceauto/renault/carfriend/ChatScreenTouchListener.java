/*
 * Touch handler for the chat content area: any touch hides the soft keyboard and collapses the
 * more, expression, extra and action panels.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ChatScreenTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatScreenTouchListener(ChatActivity activity){
        this.activity = activity;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.morePanel.setVisibility(View.GONE);
        activity.expressionPanel.setVisibility(View.GONE);
        // The expression toggle's checked marker becomes INVISIBLE rather than GONE, so it keeps
        // its layout space.
        activity.expressionCheckedIcon.setVisibility(View.INVISIBLE);
        activity.extraPanel.setVisibility(View.GONE);
        activity.actionPanel.setVisibility(View.GONE);

        // Returning false leaves the event unconsumed, so the touched view still scrolls or
        // handles clicks as usual.
        return false;
    }
}
