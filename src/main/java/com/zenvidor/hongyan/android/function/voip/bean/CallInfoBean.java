/*
 * Carries the summary of one call as a mutable value object: channel id, channel timestamp, total
 * minutes, result, start time and duration. It can be built empty and filled through setters, or
 * filled all at once through the six-argument constructor. toString renders all six fields.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class CallInfoBean implements IBean {

    // 通道id
    private int channel_id;
    // 开始通话时间戳
    private int channel_time;
    /**
     * total_minutes has no comment of its own; it is stored and returned as given and is not
     * derived from duration anywhere in this class.
     */
    private int total_minutes;
    // 通话结果
    private int result;
    // 通话开始时间
    private long start_time;
    // 通话总时长
    private int duration;

    /**
     * Every field keeps its Java default (0 for the ints and the long) until a setter assigns it.
     */
    public CallInfoBean() {
    }

    public CallInfoBean(int channel_id, int channel_time, int total_minutes, int result, long start_time, int duration) {
        this.channel_id = channel_id;
        this.channel_time = channel_time;
        this.total_minutes = total_minutes;
        this.result = result;
        // start_time is the only long field here, so any value beyond the int range must not pass
        // through an int on its way in or out.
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

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTotal_minutes(int total_minutes) {
        this.total_minutes = total_minutes;
    }

    @Override
    public String toString() {
        // All fields are numeric, so they are printed in declaration order without quoting.
        return "CallInfoBean{" +
                "channel_id=" + channel_id +
                ", channel_time=" + channel_time +
                ", total_minutes=" + total_minutes +
                ", result=" + result +
                ", start_time=" + start_time +
                ", duration=" + duration +
                '}';
    }
}
