package com.zenvidor.hongyan.android.function.message;

import io.rong.push.notification.PushNotificationMessage;

/**
 * Receives MessageCenter's sender check for an offline push. If the sender is reported as mine,
 * nothing is done. Otherwise the uid is added to MessageCenter and the push is shown through the
 * handler's notifyPushMessage.
 */
class PushUserLookupCallback implements MessageCenter.ResultListener {
    final PushMessageHandler handler;
    final PushNotificationMessage message;

    PushUserLookupCallback(PushMessageHandler handler,
                           PushNotificationMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onResult(String uid, boolean isMine) {
        if (isMine) {
            //消息不处理
        } else {
            MessageCenter.getInstance(handler.context).addUser(uid);
            handler.notifyPushMessage(message);
        }
    }
}
