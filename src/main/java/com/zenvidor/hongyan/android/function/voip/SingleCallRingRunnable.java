/*
 * Deferred trigger that asks SingleCallActivity to request broadcast messages, the same path
 * RetryRingRunnable takes after errors.
 */
package com.zenvidor.hongyan.android.function.voip;

class SingleCallRingRunnable implements Runnable {
    final SingleCallActivity activity;

    SingleCallRingRunnable(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.requestBroadcast();
    }
}
