/*
 * Finishes the non-VIP notification activity when the timer fires; the call runs on the Timer's
 * background thread, not the main thread.
 */
package com.zenvidor.hongyan.android.function.message;

import java.util.TimerTask;

class NotVipFinishTimerTask extends TimerTask {
    final NotVipNotificationActivity activity;

    NotVipFinishTimerTask(NotVipNotificationActivity notVipNotificationActivity) {
        this.activity = notVipNotificationActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
