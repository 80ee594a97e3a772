package com.zenvidor.hongyan.android.function.message.bean;

import io.rong.imlib.model.Message;

/**
 * Carries a received IM message to the screen in front, which shows it as a notice.
 */
public class ReceivedMessageEvent {
    /**
     * Null until setMessage is called; receivers should check before showing it.
     */
    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
