package com.zenvidor.hongyan.android.common;

import io.rong.imlib.model.Message;

/**
 * 收到新消息
 */
public class NewMessageEvent {

    private final Message message;

    public NewMessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
