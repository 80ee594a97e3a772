/*
 * Holds one chat user's profile values behind getters and setters, plus a nested Certified record.
 * The derived checks isVip, isChatLimit and getCertifiedName read only the stored fields, so they
 * reflect whatever was last set, and nothing is validated when a setter runs.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;

public class HongyanImUserInfo implements IBean {

    private String userId;
    private String nickname;
    private int level;
    private String header;
    private int svip;
    private int role;
    private String online_text;
    private String distance;
    private ExtInfo u_ext;
    private BeautyWearInfoBean wear_gift_info;

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * HongyanImUserInfo; its name and no_chat_limit values are read by getCertifiedName and
     * isChatLimit.
     */
    class Certified implements IBean {
        private String name;
        private int no_chat_limit;

        public String getName() {
            return name;
        }

        public int getNo_chat_limit() {
            return no_chat_limit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNo_chat_limit(int no_chat_limit) {
            this.no_chat_limit = no_chat_limit;
        }
    }

    /**
     * isVip compares svip against this value by equality, so any other svip, including 0, counts
     * as not VIP.
     */
    public static final int IS_USER_VIP = 1;
    /**
     * getRole returns the raw int with no check, so values other than these role constants pass
     * through unchanged.
     */
    public static final int ROLE_0 = 0;
    public static final int ROLE_1 = 1;

    private Certified certified;

    public Certified getCertified() {
        return certified;
    }

    /**
     * Returns null both when no Certified is set and when its name is null, so callers cannot tell
     * the two cases apart.
     */
    public String getCertifiedName() {
        return certified == null ? null : certified.getName();
    }

    public String getDistance() {
        return distance;
    }

    public String getHeader() {
        return header;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnline_text() {
        return online_text;
    }

    public int getRole() {
        return role;
    }

    public int getSvip() {
        return svip;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public String getUserId() {
        return userId;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    /**
     * True when certified is missing or its no_chat_limit is exactly 0; a certified record with
     * no_chat_limit 1 gives false, and so does 2, since only 0 counts as limited.
     */
    public boolean isChatLimit() {
        return certified == null || certified.getNo_chat_limit() == 0;
    }

    /**
     * Example: svip 1 gives true, while svip 2 gives false, because this is an equality test and
     * not a threshold.
     */
    public boolean isVip() {
        return getSvip() == IS_USER_VIP;
    }

    public void setCertified(Certified certified) {
        this.certified = certified;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline_text(String online_text) {
        this.online_text = online_text;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }
}
