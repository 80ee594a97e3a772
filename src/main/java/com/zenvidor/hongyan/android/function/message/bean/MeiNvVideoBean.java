/*
 * Holds five string values, qq_show, weixin_show, img, video and text, behind plain getters and
 * setters with no checks; each is null until set.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class MeiNvVideoBean implements IBean {

    /**
     * qq_show and weixin_show are Strings rather than boolean flags, so whatever the source
     * supplies is passed through unchanged.
     */
    private String qq_show;
    private String weixin_show;
    private String img;
    private String video;
    private String text;

    public String getImg() {
        return img;
    }

    public String getQq_show() {
        return qq_show;
    }

    public String getText() {
        return text;
    }

    public String getVideo() {
        return video;
    }

    public String getWeixin_show() {
        return weixin_show;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setQq_show(String qq_show) {
        this.qq_show = qq_show;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWeixin_show(String weixin_show) {
        this.weixin_show = weixin_show;
    }
}
