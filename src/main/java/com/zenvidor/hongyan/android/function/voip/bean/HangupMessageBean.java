/*
 * Carries a hang-up notice made of a channel name and an int reason code, both set in the
 * constructor. REASON_HANGUP is a single class-wide static int shared by all instances, and
 * nothing in this class assigns it or compares reason against it.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class HangupMessageBean implements IBean {

    public static int REASON_HANGUP;

    private int reason;
    private String channel_name;

    public HangupMessageBean(String channel_name, int reason) {
        this.channel_name = channel_name;
        this.reason = reason;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getReason() {
        return reason;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }
}
