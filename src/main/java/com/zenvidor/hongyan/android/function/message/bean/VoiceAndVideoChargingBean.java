/*
 * Holds a charged call's id and the user's gold balance, each with a plain getter and setter.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class VoiceAndVideoChargingBean implements IBean {
    private String id;//收费的视频 语音通话 ID
    private int user_gold;//用户现有余额

    /**
     * Explicit public no-argument constructor; it leaves id null and user_gold 0.
     */
    public VoiceAndVideoChargingBean() {
    }


    public String getId() {
        return id;
    }

    public int getUser_gold() {
        return user_gold;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }
}
