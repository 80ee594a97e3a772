/*
 * Runnable that PushMessageHandler posts to the main thread when the screen is unlocked and
 * overlay permission is held. It logs that branch and shows the message through the shared
 * floating overlay.
 */
package com.zenvidor.hongyan.android.function.message;

import android.util.Log;

import io.rong.imlib.model.Message;

class FloatingNotifyTask implements Runnable {
    final PushMessageHandler handler;
    final Message message;

    FloatingNotifyTask(PushMessageHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("notify", "不是锁屏，悬浮");
        NotificationOverlayManager.getInstance().showMessage(message);
    }
}
