/*
 * Posted after a failed broadcast request, it asks the callback's activity to request broadcasts
 * again.
 */
package com.zenvidor.hongyan.android.function.voip;

class RetryRingRunnable implements Runnable {
    final BroadcastMsgCallback callback;

    RetryRingRunnable(BroadcastMsgCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.requestBroadcast();
    }
}
