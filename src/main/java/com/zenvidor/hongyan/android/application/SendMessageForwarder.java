/*
 * Rong IM send listener that delegates to RongListeners.sendMessageListener when it is set.
 * Without it, onSend passes the message through unchanged and onSent returns false. With it,
 * whatever message the delegate returns is what onSend yields.
 */
package com.zenvidor.hongyan.android.application;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

final class SendMessageForwarder implements RongIM.OnSendMessageListener {
    SendMessageForwarder() {
    }

    @Override
    public Message onSend(Message message) {
        return RongListeners.sendMessageListener != null ? RongListeners.sendMessageListener.onSend(message) : message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        if (RongListeners.sendMessageListener != null) {
            return RongListeners.sendMessageListener.onSent(message, sentMessageErrorCode);
        }
        return false;
    }
}
