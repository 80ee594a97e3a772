/*
 * Records end-of-call charging data: channel id, channel timestamp, total minutes, result, start
 * time and duration. Its fields match CallInfoBean one for one. Unlike CallInfoBean, it has no
 * empty constructor, so all six values must be given at creation, though each can still be
 * replaced through its setter.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class FinishCallChargingBean implements IBean {

    // 通道id
    private int channel_id;
    // 开始通话时间戳
    private int channel_time;
    /**
     * total_minutes is passed straight through from the constructor and is not computed from
     * duration or the time fields here.
     */
    private int total_minutes;
    // 通话结果
    private int result;
    // 通话开始时间
    private long start_time;
    // 通话总时长
    private int duration;

    /**
     * Each argument is stored unchanged with no validation, so zero or negative values are kept
     * exactly as given.
     */
    public FinishCallChargingBean(int channel_id, int channel_time, int total_minutes, int result, long start_time, int duration) {
        this.channel_id = channel_id;
        this.channel_time = channel_time;
        this.total_minutes = total_minutes;
        this.result = result;
        this.start_time = start_time;
        this.duration = duration;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public int getChannel_time() {
        return channel_time;
    }

    public int getDuration() {
        return duration;
    }

    public int getResult() {
        return result;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getTotal_minutes() {
        return total_minutes;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_time(int channel_time) {
        this.channel_time = channel_time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public void setTotal_minutes(int total_minutes) {
        this.total_minutes = total_minutes;
    }
}
