/*
 * Bean that pairs one IM library Message with an integer count; both are filled through setters
 * after the empty constructor, and getMessage returns null until setMessage is called.
 */
package com.zenvidor.hongyan.android.function.message.event;

import com.zenvidor.hongyan.android.common.IBean;

import io.rong.imlib.model.Message;

public class ServiceMessageEvent implements IBean {
    private Message message;
    private int msgCount;

    public ServiceMessageEvent() {
    }

    public Message getMessage() {
        return this.message;
    }

    public int getMsgCount() {
        return this.msgCount;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
