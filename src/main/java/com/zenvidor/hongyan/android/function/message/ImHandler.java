/*
 * A Handler on the given looper that closes the notification window on message code 1. This lets
 * closing be scheduled or sent from another thread and run on that looper. Any other message code
 * is ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ImHandler extends Handler {
    final OnlineNotificationWindow window;

    ImHandler(OnlineNotificationWindow notificationWindow, Looper looper) {
        super(looper);
        this.window = notificationWindow;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 closes the notification window
        if (msg.what == 1) {
            this.window.closeWindow();
        }
    }
}
