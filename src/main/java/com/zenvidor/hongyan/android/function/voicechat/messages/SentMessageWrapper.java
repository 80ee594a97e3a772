/*
 * Holds a Message whose sent time is set to the current time on construction.
 */
package com.zenvidor.hongyan.android.function.voicechat.messages;

import io.rong.imlib.model.Message;

public class SentMessageWrapper {
    private Message message;

    public SentMessageWrapper(Message message) {
        this.message = message;
        // Overwrites any earlier sent time on the same Message object; null throws.
        this.message.setSentTime(System.currentTimeMillis());
    }

    public Message getMessage() {
        return message;
    }
}
