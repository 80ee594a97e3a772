/*
 * Serializable bean for shareable content (url, title, description, thumbnail URL) plus a nested
 * ShareWay holding on/off flags for each platform. ShareActivity reads a ShareWay from the
 * "shareway" intent extra and hides a target button when its flag is 0.
 */
package com.zenvidor.hongyan.android.function.share;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

public class ShareBean implements Serializable, IBean {

    private ShareWay share_way;

    private String url;
    private String title;
    private String desc;
    private String thumbnailUrl;

    public String getDesc() {
        return desc;
    }

    public ShareWay getShare_way() {
        return share_way;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShare_way(ShareWay share_way) {
        this.share_way = share_way;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Inner, non-static class, so each instance holds a reference to its enclosing ShareBean, and
     * serializing a ShareWay also serializes that outer bean. Each flag defaults to 1, so a
     * platform stays enabled unless it is set to 0.
     */
    public class ShareWay implements Serializable, IBean {
        private int qq = 1;
        private int weibo = 1;
        private int weixin = 1;

        public int getQq() {
            return qq;
        }

        public int getWeibo() {
            return weibo;
        }

        public int getWeixin() {
            return weixin;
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

}
