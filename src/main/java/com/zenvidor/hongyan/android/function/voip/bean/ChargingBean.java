/*
 * Bundles the data of one charging request for a call: a channel id, a channel timestamp, a minute
 * count, a client-side time and a value t. Instances are built complete through the single
 * constructor, and setters allow individual fields to be changed afterwards.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class ChargingBean implements IBean {

    private int channel_id;
    private int channel_time;
    private int minutes;
    /**
     * client_time and t are held as long, while the other three fields are int.
     */
    private long client_time;
    private long t;

    public ChargingBean(int channel_id, int channel_time, int minutes, long client_time, long t) {
        this.channel_id = channel_id;
        this.channel_time = channel_time;
        this.minutes = minutes;
        this.client_time = client_time;
        this.t = t;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public int getChannel_time() {
        return channel_time;
    }

    public long getClient_time() {
        return client_time;
    }

    public int getMinutes() {
        return minutes;
    }

    public long getT() {
        return t;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_time(int channel_time) {
        this.channel_time = channel_time;
    }

    public void setClient_time(int client_time) {
        this.client_time = client_time;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setT(long t) {
        this.t = t;
    }
}
