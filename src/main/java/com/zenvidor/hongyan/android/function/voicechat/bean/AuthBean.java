package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * A room permission the current user holds; its id selects entries of the room menu.
 */
public class AuthBean implements IBean {
    /**
     * There is no setter, so the id keeps the value the object was built with.
     */
    private int id;

    public int getId() {
        return id;
    }
}
