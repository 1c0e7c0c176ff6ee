/*
 * Runnable the timer posts to its Handler; each run performs one tick on the owning
 * CountdownTimer.
 */
package com.neusoft.brillianceauto.renault.core.common;

class CountdownTask implements Runnable {

    final CountdownTimer owner;

    CountdownTask(CountdownTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tick();
    }
}
