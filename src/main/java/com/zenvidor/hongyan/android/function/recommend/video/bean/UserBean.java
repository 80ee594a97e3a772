/*
 * Holds one user's profile fields and builds them from a JSON object. parseUserBean fills uid,
 * header, svip, level and nickname; u_ext and wear_gift_info are set only through their setters.
 */
package com.zenvidor.hongyan.android.function.recommend.video.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;

import org.json.JSONObject;

public class UserBean implements IBean {
    private int uid;
    private String header;
    private int svip;
    private int level;
    private String nickname;
    /**
     * Not read from JSON by parseUserBean, so it stays null until setU_ext is called.
     */
    private ExtInfo u_ext;
    private BeautyWearInfoBean wear_gift_info;

    /**
     * Returns null for a null object. Missing or mistyped keys do not throw: optInt yields 0 and
     * optString yields an empty string, so a JSON without "level" gives level 0.
     */
    public static UserBean parseUserBean(JSONObject object) {
        if (object == null) {
            return null;
        }
        UserBean userBean = new UserBean();
        userBean.setUid(object.optInt("uid"));
        userBean.setHeader(object.optString("header"));
        userBean.setSvip(object.optInt("svip"));
        userBean.setLevel(object.optInt("level"));
        userBean.setNickname(object.optString("nickname"));
        return userBean;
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

    public int getSvip() {
        return svip;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getUid() {
        return uid;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or the default 0 from a missing key all give
     * false.
     */
    public boolean isSvip() {
        return svip == 1;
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

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }
}
