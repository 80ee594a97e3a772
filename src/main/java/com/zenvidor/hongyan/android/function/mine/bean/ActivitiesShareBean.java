/*
 * Carries five string values for sharing an activity from the mine page: hd_bg, a title, a
 * description, a logo and a URL. It is a plain IBean with one getter and one setter per field and
 * no logic or checks, so each value stays null until its setter runs.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * 我的页面活动分享数据
 */
public class ActivitiesShareBean implements IBean {

    private String hd_bg;
    private String share_desc;
    private String share_logo;
    private String share_title;
    private String share_url;

    public String getHd_bg() {
        return hd_bg;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setHd_bg(String hd_bg) {
        this.hd_bg = hd_bg;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_logo(String share_logo) {
        this.share_logo = share_logo;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
