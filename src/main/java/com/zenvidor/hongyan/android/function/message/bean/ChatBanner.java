/*
 * Holds two text values, vip and youpiao, each null until set. The fields are package-private, so
 * classes in this package can also reach them without the accessors.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class ChatBanner implements IBean {

    String vip;
    String youpiao;

    public String getVip() {
        return vip;
    }

    public String getYoupiao() {
        return youpiao;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setYoupiao(String youpiao) {
        this.youpiao = youpiao;
    }
}
