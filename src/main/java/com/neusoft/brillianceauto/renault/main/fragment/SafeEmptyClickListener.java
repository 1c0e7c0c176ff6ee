/*
 * Dialog click listener for the safety screen whose OnClick has an empty body, so a click on its
 * button runs no code here.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

/**
 * 空点击监听。
 */
class SafeEmptyClickListener implements DialogClickListener {
    final SafeFragment safeFragment;

    SafeEmptyClickListener(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void OnClick(View v) {
    }
}
