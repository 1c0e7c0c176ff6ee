/*
 * Callback for CountdownTimer: it receives each remaining count on every tick, then one finish
 * call.
 */
package com.neusoft.brillianceauto.renault.core.common;

public interface CountdownListener {

    void onUpdateCount(int newValue);
    void onUpdateFinish();
}
