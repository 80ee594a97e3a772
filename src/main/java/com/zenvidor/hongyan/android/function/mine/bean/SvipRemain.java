/*
 * Holds remaining SVIP time as day and month counts plus a forever_vip flag; day and month are
 * public and also have accessors.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

public class SvipRemain implements Serializable, IBean {
    private int forever_vip;//是否永久vip
    public int day, month;

    public int getDay() {
        return day;
    }

    public int getForever_vip() {
        return forever_vip;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Treats only 1 as true, so 0, 2 or -1 all return false.
     */
    public boolean isForeverVip() {
        return forever_vip == 1;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setForever_vip(int forever_vip) {
        this.forever_vip = forever_vip;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
