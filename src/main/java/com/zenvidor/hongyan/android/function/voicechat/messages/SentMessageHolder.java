/*
 * Wraps a Message, stamping its sent time when constructed.
 */
package com.zenvidor.hongyan.android.function.voicechat.messages;

import io.rong.imlib.model.Message;

public class SentMessageHolder {
    private Message message;

    public SentMessageHolder(Message message) {
        this.message = message;
        // Changes the caller's Message in place; a null message throws here.
        this.message.setSentTime(System.currentTimeMillis());
    }

    public Message getMessage() {
        return message;
    }
}
