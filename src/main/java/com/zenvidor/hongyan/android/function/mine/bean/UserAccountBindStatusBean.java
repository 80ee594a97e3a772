/*
 * Holds one int per login channel, qq, mobile, weibo and weixin, plus an isSuccess flag, through
 * plain accessors with no logic.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * 用户绑定类型
 */

public class UserAccountBindStatusBean implements IBean {

    /**
     * Public and also exposed through isSuccess() and setIsSuccess(); Java lets a field and a
     * method share a name, so both forms refer to this one value.
     */
    public boolean isSuccess;

    private int qq;
    private int mobile;
    private int weibo;
    private int weixin;

    public int getMobile() {
        return mobile;
    }

    public int getQq() {
        return qq;
    }

    public int getWeibo() {
        return weibo;
    }

    public int getWeixin() {
        return weixin;
    }


    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    public void setQq(int qq) {
        this.qq = qq;
    }

    public void setWeibo(int weibo) {
        this.weibo = weibo;
    }

    public void setWeixin(int weixin) {
        this.weixin = weixin;
    }

}
