package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Upload key and token for the storage service.
 */
public class QiNieKeyAndTokenBean implements IBean {
    /**
     * Both values stay null until their setters run; the getters return them as stored.
     */
    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
