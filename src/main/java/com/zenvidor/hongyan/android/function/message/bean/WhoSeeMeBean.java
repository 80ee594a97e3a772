/*
 * Carries two counts, num and num_all, with plain accessors. No check here keeps num within
 * num_all.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class WhoSeeMeBean implements IBean {
    private int num;
    private int num_all;

    public int getNum() {
        return num;
    }

    public int getNum_all() {
        return num_all;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNum_all(int num_all) {
        this.num_all = num_all;
    }

    /**
     * Prints both counts, for example WhoSeeMeBean{num=3, num_all=10}.
     */
    @Override
    public String toString() {
        return "WhoSeeMeBean{" +
                "num=" + num +
                ", num_all=" + num_all +
                '}';
    }
}
