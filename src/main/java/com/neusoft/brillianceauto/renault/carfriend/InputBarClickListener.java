/*
 * Click handler for the text input bar that switches it to the active background and collapses the
 * more, expression, extra and action panels.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class InputBarClickListener implements View.OnClickListener{
    final ChatActivity activity;

    InputBarClickListener(ChatActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.inputBar.setBackgroundResource(R.drawable.input_bar_bg_active);
        activity.morePanel.setVisibility(View.GONE);
        activity.expressionPanel.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the marker's layout space.
        activity.expressionCheckedIcon.setVisibility(View.INVISIBLE);

        activity.extraPanel.setVisibility(View.GONE);
        activity.actionPanel.setVisibility(View.GONE);

    }
}
