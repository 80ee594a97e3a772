/*
 * Holds three ints, gold, del_gold and status, with getters, setters and a toString that lists
 * them.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class MsgSendBean implements IBean {
    private int gold;
    private int del_gold;
    private int status;

    public int getDel_gold() {
        return del_gold;
    }

    public int getGold() {
        return gold;
    }

    public int getStatus() {
        return status;
    }

    public void setDel_gold(int del_gold) {
        this.del_gold = del_gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Example output: MsgSendBean{gold=10, del_gold=2, status=1}; the ints print bare, without
        // quotes.
        return "MsgSendBean{" +
                "gold=" + gold +
                ", del_gold=" + del_gold +
                ", status=" + status +
                '}';
    }
}
