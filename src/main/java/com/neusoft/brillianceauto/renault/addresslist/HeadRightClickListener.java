/*
 * Header right-button listener on the detail screen: shows the delete confirmation, whose OK
 * button runs ConfirmDeleteListener, which reaches the activity through this listener's activity
 * field.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 用户点击【删除好友】按钮
 */
class HeadRightClickListener implements ViewClickListener {

    final AddressDetailActivity activity;

	HeadRightClickListener(AddressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View btn) {
        activity.showAlertDialog(R.string.friends_delete_confirm, R.string.btn_ok,
                new ConfirmDeleteListener(this));

    }

}
