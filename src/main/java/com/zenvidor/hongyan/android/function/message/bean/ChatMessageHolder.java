/*
 * Holds one Rong IM Message together with a text string and a boolean flag. Each setter stores the
 * reference it is given, and each getter returns that reference unchanged.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import io.rong.imlib.model.Message;

public class ChatMessageHolder {
    private Message message;
    private String text;
    private boolean flag;

    public String getText() {
        return text;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(Message messages) {
        this.message = messages;
    }
}
