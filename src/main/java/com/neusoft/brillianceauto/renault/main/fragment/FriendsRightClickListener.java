/*
 * View click listener for the friends screen; each click calls showHeadPopup on the fragment,
 * whatever view was clicked.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

/**
 * 好友页面点击监听，点击时显示头部弹出菜单。
 */
class FriendsRightClickListener implements ViewClickListener {
    final FriendsFragment friendsFragment;

    FriendsRightClickListener(FriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    public void OnClick(View v) {
        friendsFragment.showHeadPopup();
    }
}
