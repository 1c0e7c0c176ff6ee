/*
 * Touch handler on the group settings screen that leaves member edit mode when the user touches
 * down while edit mode is on.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.MotionEvent;
import android.view.View;

class EditModeTouchListener implements View.OnTouchListener {
    final ChatRoomSettingActivity activity;

    EditModeTouchListener(ChatRoomSettingActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only ACTION_DOWN is inspected. When edit mode was on, the adapter redraws in
                // normal mode and returning true consumes the touch.
                if (activity.memberAdapter.isEditMode) {
                    // 退出编辑模式
                    activity.memberAdapter.isEditMode = false;
                    activity.memberAdapter.notifyDataSetChanged();

                    return true;
                }
                break;
            }

            default:
                break;
        }
        // Outside edit mode, and for every other action, the event falls through unconsumed.
        return false;
    }
}
