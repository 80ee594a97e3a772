package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * One choice of the gift count picker: how many gifts, its label, and the index sent to the
 * server as num_type.
 */
public class GiftArrayBean implements IBean {
    /**
     * Only getters exist, so a bean nothing has filled reads index 0, num 0 and name null.
     */
    private int index;
    private int num;
    private String name;

    public int getIndex() {
        return index;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
