package com.zenvidor.hongyan.android.common.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

/**
 * 各支付方式的折扣（1.0 为不打折），按支付方式顺序排列
 */
public class Discount implements Serializable, IBean {

    /**
     * Indexed by payment method position, e.g. 0.8 at index 1 means the second method pays 80%.
     */
    private float[] android;

    public float[] getAndroid() {
        return android;
    }
}
