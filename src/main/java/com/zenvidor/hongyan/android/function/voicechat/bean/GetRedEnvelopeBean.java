/*
 * Holds the result of one red-envelope pickup: an int money amount, a cheer string and an int
 * show_cheer value. It has plain accessors with no checks, and unset fields stay 0 or null.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class GetRedEnvelopeBean implements IBean {

    private int money;
    private String cheer;
    private int show_cheer;

    public String getCheer() {
        return cheer;
    }

    public int getMoney() {
        return money;
    }

    public int getShow_cheer() {
        return show_cheer;
    }

    public void setCheer(String cheer) {
        this.cheer = cheer;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setShow_cheer(int show_cheer) {
        this.show_cheer = show_cheer;
    }
}
