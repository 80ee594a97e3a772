/*
 * Holds one advert block as plain data: a list of Advert entries and an optional ImgRatio, all
 * reached only through getters and setters. Each Advert stores an action code, and getActionUrl
 * uses that code to pick which string is the target: Ext's beauty_uid, Ext's url, Ext's live_id,
 * or the Advert's own src. Advert is a static nested class, while Ext and ImgRatio are inner
 * classes, so creating either of them needs an existing AdvertBean instance.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.share.ShareBean;

import java.util.List;

public class AdvertBean implements IBean {

    /**
     * Action codes read by Advert.getActionUrl; codes 2 and 3 share one branch there, so both
     * resolve to Ext's url.
     */
    public static final int ACTION_TYPE_THIRD_PARTY = 3;
    public static final int ACTION_TYPE_ACTIVITY = 2;

    public static class Advert implements IBean {


        /**
         * An unset action is 0, which equals ACTION_TYPE_SPACE, so getActionUrl then reads Ext's
         * beauty_uid.
         */
        private int action;
        private String title;
        private String src;
        private Ext ext;
        private ShareBean share;

        public int getAction() {
            return action;
        }

        /**
         * Returns null when the branch needs Ext and ext is null; for example, action 3 with an
         * Ext whose url is set returns that url, and action 100 returns src even when ext is null.
         */
        public String getActionUrl() {
            switch (action) {
                // These case labels use constants declared further down in AdvertBean, which is
                // legal because they are compile-time constants.
                case ACTION_TYPE_SPACE:
                    return ext == null ? null : ext.beauty_uid;
                case ACTION_TYPE_ACTIVITY:
                case ACTION_TYPE_THIRD_PARTY:
                    return ext == null ? null : ext.url;
                case ACTION_TYPE_VIP_CLICK:
                    return src == null ? null : src;
                case ACTION_TYPE_YOUPIAO_CLICK:
                    return src == null ? null : src;
                // ACTION_TYPE_LIVE has no case of its own, so action 1, and any unknown code such
                // as 5, lands here and yields live_id.
                default:
                    return ext == null ? null : ext.live_id;
            }
        }

        public Ext getExt() {
            return ext;
        }

        public ShareBean getShare() {
            return share;
        }

        public String getSrc() {
            return src;
        }

        public String getTitle() {
            return title;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setExt(Ext ext) {
            this.ext = ext;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static final int ACTION_TYPE_SPACE = 0;
    public static final int ACTION_TYPE_LIVE = 1;
    public static final int ACTION_TYPE_VIP_CLICK = 100;
    public static final int ACTION_TYPE_YOUPIAO_CLICK = 101;

    /**
     * Ext is not static, so it can only be built through an enclosing AdvertBean, as in outer.new
     * Ext().
     */
    public class Ext implements IBean {

        private String beauty_uid;
        private String live_id;
        private String url;

        public String getBeauty_uid() {
            return beauty_uid;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getUrl() {
            return url;
        }

        public void setBeauty_uid(String beauty_uid) {
            this.beauty_uid = beauty_uid;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * ImgRatio is a non-static inner class holding two ints, w and h; both are 0 until they are
     * set.
     */
    public class ImgRatio implements IBean{
        private int w;
        private int h;
        public int getH() {
            return h;
        }
        public int getW() {
            return w;
        }
        public void setH(int h) {
            this.h = h;
        }
        public void setW(int w) {
            this.w = w;
        }
    }
    /**
     * Null until set; getAdvert returns this same list object, so a caller's changes to it show up
     * in the bean.
     */
    private List<Advert> advert;
    private ImgRatio ratio;
    public ImgRatio getRatio() {
        return ratio;
    }
    public void setRatio(ImgRatio ratio) {
        this.ratio = ratio;
    }
    public List<Advert> getAdvert() {
        return advert;
    }

    public void setAdvert(List<Advert> advert) {
        this.advert = advert;
    }
}
