/*
 * Describes one send request with beauty_id, num, type and time, and stamps it with a random
 * nonce_str when it is constructed. The only constructor always generates a new UUID string, and
 * setNonce_str can replace it afterwards.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.UUID;

public class MessageSendBean implements IBean {

    private String beauty_id;
    private int num;
    private int type;
    /**
     * time is a long taken from the caller as is; no unit or clock is applied here.
     */
    private long time;
    private String nonce_str;

    public MessageSendBean(String beauty_id, int num, int type, long time) {
        this.beauty_id = beauty_id;
        this.num = num;
        this.type = type;
        this.time = time;
        // UUID.randomUUID yields a 36-character random string, so two beans built with identical
        // arguments still differ in nonce_str.
        setNonce_str(UUID.randomUUID().toString());
    }

    public String getBeauty_id() {
        return beauty_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public int getNum() {
        return num;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setBeauty_id(String beauty_id) {
        this.beauty_id = beauty_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
