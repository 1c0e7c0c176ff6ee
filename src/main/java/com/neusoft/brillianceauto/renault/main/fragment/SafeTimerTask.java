/*
 * Timer task that, on each run, sends a message with what set to 2 to the fragment's handler, so
 * it is handled on that handler's thread rather than the timer thread.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时向安全页面处理器发送消息 2。
 */
class SafeTimerTask extends TimerTask {
    final SafeFragment safeFragment;

    SafeTimerTask(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 2;
        safeFragment.handler.sendMessage(msg);
    }
}
