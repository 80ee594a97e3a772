/*
 * Holds one balance record with a gold amount, an int type, an int time, a date string and two
 * message strings, through plain getters and setters.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * 余额记录
 */
public class TradeRecordBean implements IBean {

    private String charge_msg;
    private String date;
    private int gold;
    private String msg;
    /**
     * An int, unlike AwardList's boxed Long time, so it is never null and reads 0 until set; date
     * is a separate String and nothing here keeps the two in step.
     */
    private int time;
    private int type;

    public String getCharge_msg() {
        return charge_msg;
    }

    public String getDate() {
        return date;
    }

    public int getGold() {
        return gold;
    }

    public String getMsg() {
        return msg;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setCharge_msg(String charge_msg) {
        this.charge_msg = charge_msg;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
