/*
 * View click listener bound to a SafeFragment; every click, whatever view fired it, calls
 * openPersonalCenter on that fragment.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 点击时打开个人中心。
 */
class SafeActionClickListener implements ViewClickListener {
    final SafeFragment safeFragment;

    SafeActionClickListener(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void OnClick(View v) {
        safeFragment.openPersonalCenter();
    }
}
