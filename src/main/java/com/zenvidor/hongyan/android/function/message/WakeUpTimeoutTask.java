/*
 * Runs on the Timer thread after the scheduled delay and only sends message 1 to the owner's
 * handler, which is built on the main looper, so the timeout is handled on the main thread.
 */
package com.zenvidor.hongyan.android.function.message;

import java.util.TimerTask;

class WakeUpTimeoutTask extends TimerTask{

    final NotificationOverlayManager owner;
    WakeUpTimeoutTask(NotificationOverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(1);
    }
}
