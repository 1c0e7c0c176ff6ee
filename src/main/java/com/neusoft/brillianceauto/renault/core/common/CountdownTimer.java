/*
 * Shared 120-second countdown driven by a Handler that reposts one task each second. start resets
 * the count and ticks at once. pause removes the pending post and notes the time. resume subtracts
 * the whole seconds elapsed and ticks again if still running.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.os.Handler;

public class CountdownTimer {

    private static CountdownTimer instance = null;

    private boolean running = false;
    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so ticks and
     * listener calls run there.
     */
    private Handler handler = new Handler();
    private CountdownListener listener = null;
    private Runnable tickTask = new CountdownTask(this);


    private int count = 120;
    private long pausedTime = 0;

    /**
     * The listener sees the count before it drops. After start it gets 120, 119 and so on down to
     * 1; then the count hits 0 and onUpdateFinish fires.
     */
    final void tick() {
        if (listener != null) {
            listener.onUpdateCount(count);
        }
        count -= 1;
        if (count > 0) {
            handler.postDelayed(tickTask, 1000);
        } else {
            // Finish.
            running = false;
            count = 0;
            if (listener != null) {
                listener.onUpdateFinish();
            }
        }
    }

    public static synchronized CountdownTimer getInstance() {
        if (null == instance) {
            instance = new CountdownTimer();
        }
        return instance;
    }

    public int getCount() {
        return count;
    }

    public boolean isRun() {
        return running;
    }

    // 暂停计时器
    public void pause() {
        pausedTime = System.currentTimeMillis();
        handler.removeCallbacks(tickTask);
    }

    // 重置计数器
    public void reset() {
        count = 120;
    }

    // 重启计时器
    public void resume() {
        // For example, a pause of 5.7 s gives delta 5, so a count of 80 becomes 75.
        int delta = (int) ((System.currentTimeMillis() - pausedTime) / 1000);
        count -= delta;
        if (running) {
            tick();
        }
    }

    // 设置监听器
    public void setAttention(CountdownListener listener) {
        this.listener = listener;
    }

    // 开始倒计时
    public void start() {
        count = 120;
        running = true;
        tick();
    }
}
