/*
 * Invite configuration that InviteCallRequest parses with Gson: countdown seconds for
 * CountdownTask, and re-invite intervals in seconds for ordinary (interval) and VIP (vip_interval)
 * users.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import com.zenvidor.hongyan.android.common.IBean;

public class InviteCallBean implements IBean {

    private int countdown;
    private int interval;
    private int vip_interval;

    public int getCountdown() {
        return countdown;
    }

    public int getInterval() {
        return interval;
    }

    public int getVip_interval() {
        return vip_interval;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setVip_interval(int vip_interval) {
        this.vip_interval = vip_interval;
    }

}
