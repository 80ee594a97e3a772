/*
 * When a MessageCenter send reports failure, records the returned text through MessageCenter and
 * passes the original message to the handler's notifyMessage. Successful sends do nothing.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imlib.model.Message;

class MessageSendResultListener implements MessageCenter.ResultListener {
    final PushMessageHandler sender;
    final Message message;

    MessageSendResultListener(PushMessageHandler handler, Message message) {
        this.sender = handler;
        this.message = message;
    }

    @Override
    public void onResult(String result, boolean sendSuccess) {
        if (!sendSuccess) {
            MessageCenter.getInstance(sender.context).record(result);
            sender.notifyMessage(message);
        }
    }
}
