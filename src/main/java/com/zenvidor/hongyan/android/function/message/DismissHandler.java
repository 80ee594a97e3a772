/*
 * Hides the fake call notification on the given looper. Message what 1 cancels the host's timers
 * and hides the view. All other messages are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class DismissHandler extends Handler {
    final FakeCallNotificationView host;

    DismissHandler(FakeCallNotificationView host, Looper looper) {
        super(looper);
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            host.cancelTimers();
            host.notificationView.setVisibility(View.GONE);
        }

    }
}
