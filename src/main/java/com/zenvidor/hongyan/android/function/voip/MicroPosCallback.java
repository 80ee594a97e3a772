package com.zenvidor.hongyan.android.function.voip;

/**
 * Waits for the other side after the signalling channel was joined: checks once a second and ends
 * the call as CANNOT_CONN when the other side has not joined within 15 seconds. A call event
 * (the other side joined) cancels it.
 */
class MicroPosCallback implements Runnable {
    private static final int MAX_RETRY = 15;

    final BaseCallActivity activity;

    MicroPosCallback(BaseCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With checks one second apart, MAX_RETRY of 15 ends the call about 15 seconds after the
        // first run.
        if (activity.retryCount >= MAX_RETRY) {
            // Reset before ending so the next call starts counting from zero.
            activity.retryCount = 0;
            CallProxy.getInstance().onCallDisconnected(CallEndReason.CANNOT_CONN);
            return;
        }
        activity.retryCount++;
        // The task reposts itself, so cancelling means removing this runnable from mHandler.
        activity.mHandler.postDelayed(this, 1000);
    }
}
