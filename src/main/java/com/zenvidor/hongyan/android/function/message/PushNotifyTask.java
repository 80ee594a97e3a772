package com.zenvidor.hongyan.android.function.message;

import io.rong.push.notification.PushNotificationMessage;

/**
 * Runnable posted to the main thread by notifyPushMessage when overlay permission is held. It
 * shows the push notification through the shared floating overlay.
 */
class PushNotifyTask implements Runnable {
    final PushMessageHandler handler;
    final PushNotificationMessage message;

    PushNotifyTask(PushMessageHandler handler, PushNotificationMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        NotificationOverlayManager.getInstance().showPushMessage(message);
    }
}
