/*
 * Describes one broadcast message: its text content, a numeric type, an int time and an optional
 * ExtBean of extra data. The TYPE_ constants name codes 1 to 5 and 7, and a type value outside
 * these has no matching constant. ExtBean holds a field of its own type, so extra data can nest
 * one level inside another.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class BroadcastMsg implements IBean {

    /**
     * Values for the type field; no constant is declared for 6.
     */
    public static final int TYPE_USER_UPGRADE = 1;
    public static final int TYPE_GIRL_UPGRADE = 2;
    public static final int TYPE_SEND_GIFT = 3;
    public static final int TYPE_VOICE_CALL = 4;
    public static final int TYPE_VIDEO_CALL = 5;
    public static final int TYPE_BUY_VIP = 7;

    public static class ExtBean implements IBean {
        private int style;
        private int uid;
        private String beauty_uid;
        /**
         * Self-typed field, so an ExtBean can hold a further ExtBean; it is null when no nested
         * data is present, and callers walking the chain must check for null.
         */
        private ExtBean ext;

        public String getBeauty_uid() {
            return beauty_uid;
        }

        public ExtBean getExt() {
            return ext;
        }

        public int getStyle() {
            return style;
        }

        public int getUid() {
            return uid;
        }

        public void setBeauty_uid(String beauty_uid) {
            this.beauty_uid = beauty_uid;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    private String content;
    private ExtBean ext;
    /**
     * time is an int and defaults to 0 when never set.
     */
    private int time;
    private int type;

    public String getContent() {
        return content;
    }

    public ExtBean getExt() {
        return ext;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
