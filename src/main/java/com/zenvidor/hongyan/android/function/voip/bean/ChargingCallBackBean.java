/*
 * Holds the reply to a charging request: an int flag for insufficient gold, the user's current
 * gold, the tip text for the insufficient case, and a value t. It has no explicit constructor, so
 * every field starts at 0 or null until a setter fills it.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class ChargingCallBackBean implements IBean {

    // 是否用户金币不足
    private int insufficient;
    //    用户当前的金币
    private int gold;
    //   金币不足提醒的文本
    private String insufficient_tips;
    private long t;

    public int getGold() {
        return gold;
    }

    public int getInsufficient() {
        return insufficient;
    }

    public String getInsufficient_tips() {
        return insufficient_tips;
    }

    public long getT() {
        return t;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setInsufficient(int insufficient) {
        this.insufficient = insufficient;
    }

    public void setInsufficient_tips(String insufficient_tips) {
        this.insufficient_tips = insufficient_tips;
    }

    public void setT(long t) {
        this.t = t;
    }
}
