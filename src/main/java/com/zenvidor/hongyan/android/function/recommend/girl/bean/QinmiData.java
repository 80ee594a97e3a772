package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

/**
 * Intimacy between the signed-in user and another person.
 */
public class QinmiData implements IBean, Serializable {

    /**
     * The level reads 0 when the answer leaves it out.
     */
    private int level;

    public int getLevel() {
        return level;
    }
}
