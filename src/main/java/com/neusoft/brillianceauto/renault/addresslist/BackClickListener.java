/*
 * Header back-button listener for AddressDetailActivity that closes the screen by finishing the
 * activity it was given.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 用户点击【返回】按钮
 */
class BackClickListener implements ViewClickListener {

    final AddressDetailActivity activity;

	BackClickListener(AddressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnClick(View btn) {
        activity.finish();
    }
}
