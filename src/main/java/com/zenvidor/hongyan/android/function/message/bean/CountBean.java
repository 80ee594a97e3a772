/*
 * Carries a single int count through a getter and setter pair.
 */
package com.zenvidor.hongyan.android.function.message.bean;

public class CountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
