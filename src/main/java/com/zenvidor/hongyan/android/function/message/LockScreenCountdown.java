/*
 * Repeating one-second timer for the notification activity. Each run increments retryCount and
 * reposts itself until the count reaches 60. At that point it calls hangupCall(11) and finishes
 * the activity, about a minute after the first run if the count starts at zero.
 */
package com.zenvidor.hongyan.android.function.message;

class LockScreenCountdown implements Runnable {
    final NotVipNotificationActivity activity;

    LockScreenCountdown(NotVipNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.retryCount++;
        if (activity.retryCount >= 60) {
            activity.hangupCall(11);
            activity.finish();
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
