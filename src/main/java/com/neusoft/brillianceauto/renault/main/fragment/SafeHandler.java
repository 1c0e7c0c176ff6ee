/*
 * Routes messages to the safety fragment: what 1 refreshes real-time data, what 3 starts
 * verifying, and other values do nothing.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 安全页面消息处理器。
 */
class SafeHandler extends Handler {
    final SafeFragment safeFragment;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it.
     */
    SafeHandler(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            safeFragment.refreshRealTimeData();
        } else if (msg.what == 2) {
        } else if (msg.what == 3) {
            safeFragment.startVerifying();
        }
    }
}
