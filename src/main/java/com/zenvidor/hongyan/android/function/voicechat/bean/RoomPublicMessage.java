/*
 * Adds a message type code and a URL to the text and sender kept by RoomCommonBean.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

public class RoomPublicMessage extends RoomCommonBean {
    private int messageType;
    private String url;

    /**
     * Passes the text and who to the parent constructor before storing type and url.
     */
    public RoomPublicMessage(CharSequence sb, int who, int type, String url) {
        super(sb, who);
        this.messageType = type;
        this.url = url;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getUrl() {
        return url;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
