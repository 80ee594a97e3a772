package com.zenvidor.hongyan.android.function.message;

/**
 * Ticks once a second; at 60 ticks it reports the call as unanswered with action 11 and stops
 * posting itself.
 */
class CountdownRunnable implements Runnable {
    final LockedMsgNotificationActivity activity;

    CountdownRunnable(LockedMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.elapsedSeconds += 1;
        // The delay is posted only while under the limit, so the chain ends on its own.
        if (activity.elapsedSeconds >= 60) {
            activity.sendCallAction(11);
        } else {
            activity.handler.postDelayed(this, 1000L);
        }
    }
}
