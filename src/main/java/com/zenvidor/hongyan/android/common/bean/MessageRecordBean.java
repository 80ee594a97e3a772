/*
 * Carries one message record: a user id, a beauty id and two integer codes, type and messageType.
 * All four are set together by the constructor and can be changed afterwards.
 */
package com.zenvidor.hongyan.android.common.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * message_record bean
 */

public class MessageRecordBean implements IBean{

    /**
     * beauty_id : 39012
     * type : 1
     * messageType : 1
     */

    private String user_id;
    private String beauty_id;
    private int type;
    private int messageType;

    /**
     * Arguments map in order onto user_id, beauty_id, type and messageType with no checks, so null
     * ids are stored as given.
     */
    public MessageRecordBean(String uid, String beautyId, int type, int messageType) {
        this.user_id = uid;
        this.beauty_id = beautyId;
        this.type = type;
        this.messageType = messageType;
    }

    public String getBeauty_id() {
        return beauty_id;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBeauty_id(String beauty_id) {
        this.beauty_id = beauty_id;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Leaves user_id out, so a record prints like MessageRecordBean{beauty_id='39012', type=1,
        // messageType=1}, and two records that differ only in user id print the same.
        return "MessageRecordBean{" +
                 "beauty_id='" + beauty_id + '\'' +
                 ", type=" + type +
                 ", messageType=" + messageType +
                 '}';
    }
}
