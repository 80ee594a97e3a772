/*
 * Wraps a Rong IM Message. The one-argument constructor stamps the passed message's sent time with
 * the device clock, changing that object. setMessage stores a message unchanged.
 */
package com.zenvidor.hongyan.android.common;

import io.rong.imlib.model.Message;

public class SentMessage {

    private Message message;

    public SentMessage() {}

    public Message getMessage() {
        return message;
    }

    public SentMessage(Message message) {
        this.message = message;
        // Dereferences message directly, so passing null throws NullPointerException.
        this.message.setSentTime(System.currentTimeMillis());
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
