/*
 * Refreshes the safety screen whenever a broadcast arrives. It clears the update time, reloads
 * real-time data, and rebuilds the pages and the grid.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;

/**
 * 安全页面广播接收器
 */
class SafeBroadcastReceiver extends BroadcastReceiver {
    final SafeFragment safeFragment;

    SafeBroadcastReceiver(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        safeFragment.setUpdatedAt("");
        safeFragment.refreshRealTimeData();
        try {
            // The first two pages are always visible; the last two depend on model features 3 and
            // 2.
            boolean[] visibility = new boolean[]{
                    true, true,
                    ModelFuncChecker.queryModelFun(3),
                    ModelFuncChecker.queryModelFun(2)
            };
            safeFragment.setupPages(visibility);
        } catch (Exception e) {
            // 出现异常时不更新页面
        }
        // A separate try, so grid setup still runs when page setup throws.
        try {
            safeFragment.initGridItems();
        } catch (Exception e) {
            // 初始化失败时不处理
        }
    }
}
